/*
 * Drives a screen of publisher and section filter toggles over the shared repository. On creation
 * it stores the analytics context from the arguments, logs a view, then re-syncs toggle states on
 * every repository emission. Toggle states live as one Compose State per publisher or section
 * inside maps in the current state, and those maps are mutated in place. User actions launch
 * coroutines that write to the repository and log analytics. The repository flow then feeds the
 * new values back into the maps.
 */
package app.torvarix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import analytics.AnalyticsRepository
import app.filter.action.FilterNavigator
import app.news.filter.MenuItem
import app.caldetia.TorvaRixRepository
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.hilt.ScreenModelFactory
import cafe.adriel.voyager.core.model.screenModelScope
import app.state.MutableStateHolder
import app.state.StateSource
import app.navigation6.AnalyticsContext
import core.resource.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import filter.FilterPublisher
import filter.FilterSection
import filter.ToggleState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

class TorvaRixScreenModel @AssistedInject constructor(
    @Assisted args: TorvaRixVoyagerScreen.Args,
    private val repository: TorvaRixRepository,
    private val openFilterDetails: FilterNavigator,
    private val analyticsRepository: AnalyticsRepository,
) : ScreenModel, StateSource<TorvaRixState> {

    private val stateHolder = MutableStateHolder(TorvaRixState())
    override val flow: StateFlow<TorvaRixState>
        get() = stateHolder.flow

    init {
        screenModelScope.launch {

            // initialize analytics context
            updateState { currentState ->
                currentState.copy(
                    analyticsContext = args.analyticsContext
                )
            }
            // The context must be copied into state first, because this call reads it back from
            // state.analyticsContext.
            analyticsRepository.logSectionFiltersView(state.analyticsContext)

            // Every emission triggers a full resync of both maps from the repository's current
            // values.
            repository.flow.collectLatest {
                refreshSelections()
            }
        }
    }

    @Composable
    override fun collectState(): State<TorvaRixState> {
        return stateHolder.collectState()
    }

    /**
     * An unknown publisher gets a new Disabled state that is not stored in the map, so later
     * refreshes never update that object.
     */
    fun publisherState(publisher: FilterPublisher): State<ToggleState> {
        return state.publisherEnabledMap[publisher]
            ?: mutableStateOf(ToggleState.Disabled)
    }

    fun sectionState(section: FilterSection): State<ToggleState> =
        state.sectionEnabledMap[section]
            ?: mutableStateOf(ToggleState.Disabled)

    val state: TorvaRixState
        get() = stateHolder.value

    /**
     * Routes state changes through the holder so the exposed flow observes them.
     */
    override fun StateSource<TorvaRixState>.updateState(function: (TorvaRixState) -> TorvaRixState) {
        stateHolder.run { this@updateState.updateState(function) }
    }

    fun openPublisherDetails(publisher: FilterPublisher) {
        screenModelScope.launch {
            openFilterDetails.open(MenuItem.PublisherItem(publisher), state.analyticsContext)
        }
    }

    fun openSectionDetails(section: FilterSection) {
        screenModelScope.launch {
            openFilterDetails.open(MenuItem.SectionItem(section), state.analyticsContext)
        }
    }

    fun resetFilters() {
        screenModelScope.launch {
            analyticsRepository.logSectionFiltersReset(state.analyticsContext)
            repository.enableAllFilters()
        }
    }

    fun togglePublisher(publisher: FilterPublisher) {
        screenModelScope.launch {
            // The target value is the inverse of the currently shown state: an active toggle is
            // sent as disabled. The map catches up only when the repository emits.
            val enabled = !publisherState(publisher).value.isActive()
            repository.setPublisherEnabled(publisher, enabled)

            analyticsRepository.logSectionFiltersUpdate(state.analyticsContext, enabled, publisher = publisher.id)
        }
    }

    fun toggleSection(section: FilterSection) {
        screenModelScope.launch {
            val enabled = !sectionState(section).value.isActive()
            repository.setSectionEnabled(section, enabled)

            analyticsRepository.logSectionFiltersUpdate(state.analyticsContext, enabled, section = section.id)
        }
    }

    @AssistedFactory
    interface TorvaRixScreenModelFactory : ScreenModelFactory {
        fun create(args: TorvaRixVoyagerScreen.Args): TorvaRixScreenModel
    }

    /**
     * Existing entries keep their State object and only have their value replaced. Compose readers
     * of that toggle then update without the whole state being copied.
     */
    private fun refreshSelections() {
        // nothing to sync until the filters have been loaded
        if (repository.state.torvaRix.isEmpty()) {
            return
        }

        repository.state.publishers.values.forEach { publisher ->
            val newState = repository.getPublisherState(publisher)
            if (state.publisherEnabledMap.containsKey(publisher)) {
                state.publisherEnabledMap[publisher]?.value = newState
            } else {
                state.publisherEnabledMap[publisher] = mutableStateOf(newState)
            }
        }

        repository.state.sections.values.forEach { section ->
            val newState = repository.getSectionState(section)
            if (state.sectionEnabledMap.containsKey(section)) {
                state.sectionEnabledMap[section]?.value = newState
            } else {
                state.sectionEnabledMap[section] = mutableStateOf(newState)
            }
        }

        // The sorted lists and Success are set only on the first non-empty load. Later refreshes
        // update the maps but leave both lists as they were.
        if (state.loadingStatus !is Resource.Success<*>) {
            updateState {
                it.copy(
                    publishers = state.publisherEnabledMap.keys
                        .sortedWith(PublisherNameComparator),
                    sections = state.sectionEnabledMap.keys
                        .sortedWith(SectionOrderComparator),
                    loadingStatus = Resource.Success(Unit)
                )
            }
        }
    }

    private object PublisherNameComparator : Comparator<FilterPublisher> {
        /**
         * Comparison is case-insensitive via root-locale lowercasing, so "alpha" sorts before
         * "Beta".
         */
        override fun compare(a: FilterPublisher, b: FilterPublisher): Int =
            a.name.lowercase(Locale.ROOT).compareTo(b.name.lowercase(Locale.ROOT))
    }

    private object SectionOrderComparator : Comparator<FilterSection> {
        /**
         * Sections are ordered ascending by defaultOrderIndex, so index 0 comes before index 3.
         */
        override fun compare(a: FilterSection, b: FilterSection): Int =
            a.defaultOrderIndex.compareTo(b.defaultOrderIndex)
    }
}
