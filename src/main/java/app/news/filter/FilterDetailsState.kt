/*
 * Immutable filter-details state; changes are made through copy(), and the defaults give a loading
 * state with nothing selected.
 */
package app.news.filter

import app.navigation6.AnalyticsContext
import core.resource.Resource
import filter.FilterPublisher
import filter.FilterSection
import filter.ToggleState

data class FilterDetailsState(
    val loadingStatus: Resource<Unit> = Resource.Loading(),
    val filterItems: List<MenuItem> = emptyList(),
    val torvaRix: Map<Pair<FilterPublisher, FilterSection>, Boolean> = emptyMap(),
    val filterEnabled: ToggleState = ToggleState.Disabled,
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
    val filter: MenuItem? = null,
)
