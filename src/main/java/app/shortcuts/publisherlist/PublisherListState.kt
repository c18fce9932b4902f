/*
 * Immutable UI state for the publisher list: the loading status (starting as Loading), the
 * publishers to show, the scroll position (starting at the top) and the analytics context.
 */
package app.shortcuts.publisherlist

import androidx.compose.foundation.lazy.LazyListState
import app.navigation6.AnalyticsContext
import core.resource.Resource
import filter.FilterPublisher

data class PublisherListState (
    val loadingStatus: Resource<Unit> = Resource.Loading(),
    val filteredPublishers: List<FilterPublisher> = emptyList(),
    val lazyListState: LazyListState = LazyListState(0, 0),
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
)
