/*
 * Immutable snapshot of the tag search screen: paged results wrapped in a Resource, the current
 * search job and the analytics context.
 */
package app.tagsearch2

import app.navigation6.AnalyticsContext
import core.resource.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import tagmodel.Tag

data class TagSearchState(
    val searchResults: Resource<Flow<PagingData<Tag>>> = Resource.Blank(),
    val searchJob: Job = Job(),
    val analyticsContext: AnalyticsContext = AnalyticsContext(
        page = "tag-search"
    )
)
