/*
 * Holds an enabled flag for each publisher/section pair, loaded from the API and posted back to
 * it. On construction it launches a coroutine that loads the settings, retrying every second on
 * failure, and then collects its own state flow to post the disabled pairs after each change. The
 * setters replace the map through updateState, which emits a new state and so triggers a post. The
 * get...State methods derive a three-way toggle from the same map.
 */
package app.caldetia

import app.filters.PublisherSectionPostDto
import app.filters.SectionSettingsPostDto
import app.torvarix.TorvaRixApi
import app.state.MutableStateHolder
import app.state.StateSource
import filter.FilterPublisher
import filter.FilterSection
import filter.ToggleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

class TorvaRixRepository(
  private val coroutineScope: CoroutineScope,
  private val api: TorvaRixApi,
) : StateSource<TorvaRixRepositoryState> {

  /**
   * Single source of state; the flow collected in init and the state getter both read from it.
   */
  private val store = MutableStateHolder(TorvaRixRepositoryState())

  init {
    coroutineScope.launch {
      // Suspends until a load succeeds, so nothing is posted before the map has been filled from
      // the server.
      refreshData()

      // Sends the currently disabled publisher/section pairs on every state change.
      flow.collectLatest {
        // Reads the current state, not the emitted value; collectLatest cancels an unfinished post
        // when a newer state arrives.
        val disabledSettings = state.torvaRix
          .filter { entry -> !entry.value }
          .map { (publisherToSection, _) ->
            PublisherSectionPostDto(
              sectionId = publisherToSection.second.id,
              publisherId = publisherToSection.first.id,
            )
          }
        api.postSectionSettings(SectionSettingsPostDto(disabledSettings))
      }
    }
  }

  private suspend fun refreshData() {
    try {
      val response = api.getSectionSettings()

      // Keyed by id so that the settings below can resolve their publisherId and sectionId.
      val publishers: Map<String, FilterPublisher> = response
        ._embedded
        .publishers
        .associate { it.id to FilterPublisher(it) }

      val sections = response
        ._embedded
        .sections
        .associate { it.id to FilterSection(it) }

      val torvaRix = response
        .settings
        .associate {
          // A setting whose id is missing from the embedded lists throws here, and the catch below
          // then retries the whole load.
          val publisher = publishers[it.publisherId]!!
          val section = sections[it.sectionId]!!

          Pair(publisher, section) to it.enabled
        }

      updateState {
        it.copy(
          torvaRix = torvaRix,
          publishers = publishers,
          sections = sections
        )
      }
    } catch (exception: Exception) {
      // Cancellation is rethrown so that cancelling the scope stops the retries. Any other failure
      // retries after a second.
      if (exception is CancellationException) {
        throw exception
      } else {
        // Retries recursively with no limit, so a response that keeps failing is fetched again
        // every second.
        delay(1.seconds)
        refreshData()
      }
    }
  }

  /**
   * If the publisher's pair with the first section is enabled, any disabled section gives
   * PartiallyEnabled and otherwise Enabled; if not, any enabled section gives PartiallyEnabled and
   * none gives Disabled. Sections A=true, B=false, or A=false, B=true, both give PartiallyEnabled.
   * first() throws on an empty sections map.
   */
  fun getPublisherState(publisher: FilterPublisher) = when {
    state.torvaRix[publisher to state.sections.values.first()] == true -> {
      val isPartiallyEnabled = state.sections.values.any {
        !isFilterEnabled(
          publisher = publisher,
          section = it,
        )
      }
      if (isPartiallyEnabled) {
        ToggleState.PartiallyEnabled
      } else {
        ToggleState.Enabled
      }
    }
    state.sections.values.any {
      isFilterEnabled(
        publisher = publisher,
        section = it,
      )
    } -> {
      ToggleState.PartiallyEnabled
    }
    else -> {
      ToggleState.Disabled
    }
  }

  /**
   * Same rule as getPublisherState, applied across publishers for one section.
   */
  fun getSectionState(section: FilterSection) = when {
    state.torvaRix[state.publishers.values.first() to section] == true -> {
      val isPartiallyEnabled = state.publishers.values.any {
        !isFilterEnabled(
          publisher = it,
          section = section,
        )
      }
      if (isPartiallyEnabled) {
        ToggleState.PartiallyEnabled
      } else {
        ToggleState.Enabled
      }
    }
    state.publishers.values.any {
      isFilterEnabled(
        publisher = it,
        section = section,
      )
    } -> {
      ToggleState.PartiallyEnabled
    }
    else -> {
      ToggleState.Disabled
    }
  }

  /**
   * Pairs absent from the map count as disabled.
   */
  private fun isFilterEnabled(
    publisher: FilterPublisher,
    section: FilterSection,
  ) = state.torvaRix[publisher to section] ?: false

  fun enableAllFilters() {
    // Only keys already present are set; pairs never loaded stay absent.
    updateState { it.copy(torvaRix = state.torvaRix.keys.associateWith { true }) }
  }

  fun setPublisherEnabled(publisher: FilterPublisher, isEnabled: Boolean) {
    updateState {
      it.copy(torvaRix = state.torvaRix
        .toMutableMap()
        .apply {
          // Also adds pairs for sections not yet in the map, so the row covers every known
          // section.
          state.sections.values.forEach { section -> put(publisher to section, isEnabled) }
        })
    }
  }

  fun setFilterEnabled(pair: Pair<FilterPublisher, FilterSection>, isEnabled: Boolean) {
    updateState { it.copy(torvaRix = state.torvaRix.toMutableMap().apply { put(pair, isEnabled) }) }
  }

  fun setSectionEnabled(section: FilterSection, isEnabled: Boolean) {
    updateState {
      it.copy(
        torvaRix = state.torvaRix
          .toMutableMap()
          .apply {
            state.publishers.values.forEach {
              publisher -> put(publisher to section, isEnabled)
            }
          }
      )
    }
  }

  override val flow get() = store.flow

  override fun StateSource<TorvaRixRepositoryState>.updateState(
    function: (TorvaRixRepositoryState) -> TorvaRixRepositoryState,
  ) {
    store.updateState(this, function)
  }

  /**
   * Current snapshot; the setters build new maps from it instead of mutating it.
   */
  val state get() = store.value
}
