/*
 * Keeps the publishers from TorvaRixRepository, a toggle state for each, and a name-filtered,
 * alphabetically sorted list in PublisherListState. On init it copies the analytics context into
 * state, then collects repository.flow. Each emission refreshes publisherStates, resets the
 * visible list to all publishers and marks loading as successful. Name filtering, opening a
 * publisher's articles and toggling a publisher each launch in screenModelScope. These calls read
 * toggle values from publisherStates, which has entries only after the first update where torvaRix
 * is not empty.
 */
package app.shortcuts.publisherlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.navigation6.AnalyticsArgs
import app.news.action.ArticleListOpener
import app.news.action.NewsFilterToggler
import app.caldetia.TorvaRixRepository
import app.state.MutableStateHolder
import app.state.StateSource
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.hilt.ScreenModelFactory
import cafe.adriel.voyager.core.model.screenModelScope
import core.resource.Resource
import filter.FilterPublisher
import filter.ToggleState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PublisherListScreenModel(
    args: AnalyticsArgs,
    private val repository: TorvaRixRepository,
    private val openPublisherArticles: ArticleListOpener,
    private val togglePublisher: NewsFilterToggler,
) : ScreenModel, StateSource<PublisherListState> by MutableStateHolder(
    initialState = PublisherListState(),
) {

    /**
     * Entries are updated in place rather than replaced, so a State already handed to the UI keeps
     * reflecting later repository changes.
     */
    private val publisherStates = mutableMapOf<FilterPublisher, MutableState<ToggleState>>()

    init {
        screenModelScope.launch {
            updateState {
                it.copy(
                    analyticsContext = args.analyticsContext,
                )
            }

            // The emitted value is ignored; updateVisiblePublishers reads repository.state
            // directly.
            repository.flow.collectLatest {
                updateVisiblePublishers()
            }
        }
    }

    fun publisherStateFor(publisher: FilterPublisher): State<ToggleState> {
        // A publisher not yet in the map gets a fresh Disabled state that is not stored, so it
        // never updates afterwards.
        return publisherStates[publisher] ?: mutableStateOf(ToggleState.Disabled)
    }

    fun onNameFilterChanged(query: String) {
        screenModelScope.launch {
            val words = query.splitQueryWords()
            // A blank or whitespace-only query yields no words and shows every known publisher.
            val publishers = if (words.isEmpty()) {
                publisherStates.keys.toList()
            } else {
                // Keep publishers whose name has a matching word for every query word
                publisherStates.keys.filterTo(mutableSetOf()) { publisher ->
                    val publisherNameWords = publisher.name.splitQueryWords()
                    // Matching is by substring, so "new yo" keeps "The New York Times", because
                    // "new" is found in "new" and "yo" is found in "york".
                    words.all { word -> publisherNameWords.any { it.contains(word) } }
                }.toList()
            }
            updateState {
                it.copy(
                    filteredPublishers = publishers
                        .sortedBy { it.name.lowercase() },
                )
            }
        }
    }

    fun onPublisherClick(publisher: FilterPublisher) {
        screenModelScope.launch {
            // Uses the toggle value at click time, or Disabled for a publisher not yet loaded.
            val publisherState = publisherStateFor(publisher).value
            val analyticsContext =
                currentState.analyticsContext.withPublisher(publisherId = publisher.id)
            openPublisherArticles.openPublisherArticles(publisher, publisherState, analyticsContext)
        }
    }

    fun togglePublisher(publisher: FilterPublisher) {
        screenModelScope.launch {
            togglePublisher.toggleFilter(publisher, publisherStateFor(publisher).value)
        }
    }

    private fun String.splitQueryWords(): List<String> {
        // For example, "  The  New York " becomes ["the", "new", "york"].
        return lowercase().trim().split(Regex("\\s+")).filter { it.isNotBlank() }
    }

    private fun updateVisiblePublishers() {
        // With no torvaRix data, the list and loading status stay as they were, so the screen
        // remains Loading until data arrives.
        if (repository.state.torvaRix.isEmpty()) {
            return
        }

        repository.state.publishers.values.forEach {
            val filterState = repository.getPublisherState(it)
            if (publisherStates.contains(it)) {
                publisherStates[it]?.let { publisherState ->
                    publisherState.value = filterState
                }
            } else {
                publisherStates[it] = mutableStateOf(filterState)
            }
        }

        // This replaces any name-filtered list, so an active query is not reapplied after a
        // repository emission.
        updateState {
            it.copy(
                filteredPublishers = publisherStates.keys.sortedBy { it.name.lowercase() },
            )
        }

        // Skips the update once the status is already Success.
        if (currentState.loadingStatus !is Resource.Success<*>) {
            updateState {
                it.copy(
                    loadingStatus = Resource.Success(Unit),
                )
            }
        }
    }

    interface PublisherListScreenModelFactory : ScreenModelFactory {
        fun createScreenModel(args: AnalyticsArgs): PublisherListScreenModel
    }
}
