/*
 * Immutable-looking UI state for the filter screen: publisher and section lists, per-item mutable
 * toggle states, a loading status that starts as Loading, and an analytics context.
 */
package app.torvarix.ui

import androidx.compose.runtime.MutableState
import app.navigation6.AnalyticsContext
import core.resource.Resource
import filter.FilterPublisher
import filter.FilterSection
import filter.ToggleState

/**
 * copy() is shallow, so copies share the same toggle maps and MutableState holders; a toggle
 * change through one copy shows in every other copy.
 */
data class TorvaRixState(
    val publishers: List<FilterPublisher> = listOf(),
    val sections: List<FilterSection> = listOf(),
    val publisherEnabledMap: MutableMap<FilterPublisher, MutableState<ToggleState>> = mutableMapOf(),
    val sectionEnabledMap: MutableMap<FilterSection, MutableState<ToggleState>> = mutableMapOf(),
    val loadingStatus: Resource<Unit> = Resource.Loading(),
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
)
