package app.tagsearch2

import app.navigation6.AnalyticsContext
import core.resource.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import r5.l0_2
import tagmodel.Tag

/**
 * Defaults: blank results, a fresh idle Job to cancel, and the tag-search analytics page.
 */
data class TagSearchState(
    val searchResults: Resource<Flow<l0_2<Tag>>> = Resource.Blank(),
    val searchJob: Job = Job(),
    val analyticsContext: AnalyticsContext = AnalyticsContext(
        page = "tag-search"
    )
)
