package filterdetails

import app.navigation6.AnalyticsContext
import app.news.filter.MenuItem
import core.resource.Resource
import filter.FilterPublisher
import filter.FilterSection
import filter.ToggleState

/**
 * State of the filter details screen: the publisher or section it was opened for, the items of
 * the other kind with the switches of each pair, and the switch of the filter itself.
 */
data class FilterDetails(
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
    val filter: MenuItem? = null,
    val torvaRix: Map<Pair<FilterPublisher, FilterSection>, Boolean> = emptyMap(),
    val filterItems: List<MenuItem> = emptyList(),
    val filterEnabled: ToggleState = ToggleState.Disabled,
    val loadingStatus: Resource<Unit> = Resource.Loading(),
)
