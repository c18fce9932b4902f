/*
 * Keeps the filter-details screen state for one menu item, either a publisher or a section, in
 * step with the repository. At startup the screen args are copied into state, then every
 * repository emission refreshes the stored value, the item's enabled state and the sorted list of
 * items of the other kind, and marks loading as successful. The toggle methods write to the
 * repository and log analytics without touching local state, so the screen shows a change only
 * once the collected flow delivers it.
 */
package ui

import analytics.AnalyticsRepository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import filter.ToggleState
import app.news.filter.FilterDetailsState as FilterDetails
import app.news.filter.MenuItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.caldetia.TorvaRixRepository
import app.caldetia.TorvaRixRepositoryState
import core.resource.Resource
import app.state.MutableStateHolder
import app.state.StateSource

class FilterDetailsScreenModel(
    args: FilterDetailsVoyagerScreen.Args,
    private val repository: TorvaRixRepository,
    private val analyticsRepository: AnalyticsRepository
) : ScreenModel, StateSource<FilterDetails> {

    /**
     * Starts as a default FilterDetails with no filter until init copies the args in.
     */
    private val state = MutableStateHolder(initialState = FilterDetails())

    override val flow: StateFlow<FilterDetails>
        get() = state.flow

    @Composable
    override fun collectState(): State<FilterDetails> = state.collectState()

    fun getState(): FilterDetails = state.value

    // Forwards the update to the state holder
    fun StateSource<FilterDetails>.applyStateUpdate(function: FilterDetails.() -> FilterDetails) {
        with(state) { this@applyStateUpdate.update(function) }
    }

    /**
     * Same forwarding as applyStateUpdate, but takes a plain function instead of one with a
     * receiver.
     */
    override fun StateSource<FilterDetails>.updateState(function: (FilterDetails) -> FilterDetails) {
        with(state) { this@updateState.updateState(function) }
    }

    /**
     * Toggles the screen's own item as a whole, so only one of the two logged ids is set.
     */
    fun toggleFilter(enabled: ToggleState) {
        screenModelScope.launch {
            val filter = getState().filter
            val (publisherId, sectionId) = when (filter) {
                is MenuItem.SectionItem -> {
                    // The write runs inside also while the pair is built, so it finishes before
                    // the analytics call below.
                    null to filter.id.also {
                        repository.setSectionEnabled(filter.section, isEnabled = enabled.isActive())
                    }
                }

                is MenuItem.PublisherItem -> {
                    filter.id to null.also {
                        repository.setPublisherEnabled(filter.publisher, isEnabled = enabled.isActive())
                    }
                }

                // Without a filter nothing is written or logged.
                null -> return@launch
            }
            analyticsRepository.logSectionFiltersUpdate(
                analyticsContext = getState().analyticsContext,
                enabled = enabled.isActive(),
                publisher = publisherId,
                section = sectionId
            )
        }
    }

    /**
     * The id belongs to the other kind: on publisher screen p1, toggling id s2 gives the pair (p1,
     * s2); on section screen s2, toggling id p1 gives the same pair.
     */
    fun toggleItem(id: String, enabled: Boolean) {
        screenModelScope.launch {
            try {
                val filter = getState().filter
                val (publisherId, sectionId) = when (filter) {
                    is MenuItem.PublisherItem -> filter.id to id
                    is MenuItem.SectionItem -> id to filter.id
                    null -> return@launch
                }
                // Both ids must exist in the repository's current state; a missing one throws
                // through error() and ends in the catch below, so nothing is written or logged.
                val publisher = repository.currentState.publishers[publisherId]
                    ?: error("Missing publisher id: $publisherId")
                val section = repository.currentState.sections[sectionId]
                    ?: error("Missing section id: $sectionId")
                repository.setFilterEnabled(publisher to section, isEnabled = enabled)
                analyticsRepository.logSectionFiltersUpdate(
                    analyticsContext = getState().analyticsContext,
                    enabled = enabled,
                    publisher = publisherId,
                    section = sectionId
                )
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops when the screen model
                // scope is cancelled.
                if (e is CancellationException) throw e
                Logger.logError(e, "Failed to toggle news filters item id: $id")
            }
        }
    }

    fun interface Factory : ScreenModelFactory {

        fun create(args: FilterDetailsVoyagerScreen.Args): FilterDetailsScreenModel
    }

    init {
        screenModelScope.launch {
            // Args are set before collecting so applyRepositoryState sees the filter; with a null
            // filter, loading never reaches Success.
            applyStateUpdate {
                copy(
                    analyticsContext = args.analyticsContext,
                    filter = args.filterDetails
                )
            }

            // applyRepositoryState does not suspend, so each emission is handled fully before
            // collectLatest takes the next one.
            repository.flow
                .collectLatest { applyRepositoryState(it) }
        }
    }

    /**
     * Copies the repository value, then rebuilds the list for the current filter, then sets
     * loading to Success.
     */
    private fun applyRepositoryState(repositoryState: TorvaRixRepositoryState) {
        applyStateUpdate {
            copy(torvaRix = repositoryState.torvaRix)
        }

        when (val filter = getState().filter) {
            is MenuItem.PublisherItem -> {
                applyStateUpdate {
                    // The enabled flag comes from the repository call, not from the emitted state.
                    val enabled = repository.getPublisherState(filter.publisher)
                    // Sorting ignores case, so names beta and Alpha come out as Alpha, beta.
                    val sections = repositoryState.sections.values
                        .sortedBy { it.name.lowercase() }
                        .map(MenuItem::SectionItem)

                    copy(filterItems = sections, filterEnabled = enabled)
                }
            }

            is MenuItem.SectionItem -> {
                applyStateUpdate {
                    val enabled = repository.getSectionState(filter.section)
                    val publishers = repositoryState.publishers.values
                        .sortedBy { it.name.lowercase() }
                        .map(MenuItem::PublisherItem)

                    copy(filterItems = publishers, filterEnabled = enabled)
                }
            }

            null -> return
        }

        // Success is set only once; later emissions leave loadingStatus as it is.
        if (getState().loadingStatus !is Resource.Success) {
            applyStateUpdate {
                copy(loadingStatus = Resource.Success(Unit))
            }
        }
    }
}
