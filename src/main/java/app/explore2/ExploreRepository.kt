/*
 * Caches explore shelves in a state holder exposed as a flow and loads them from the api under a
 * mutex, so only one check-or-load runs at a time. Callers either launch a load on the given scope
 * or suspend for the result. Resetting clears the state and can start a forced reload.
 */
package app.explore2

import app.explore.ExploreApi
import app.explore3.ExploreShelves
import logging.Logger
import app.state.MutableStateHolder
import app.state.StateSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ExploreRepository(
	private val coroutineScope: CoroutineScope,
	private val api: ExploreApi,
) : StateSource<ExploreRepositoryState> {
	private val state = MutableStateHolder(ExploreRepositoryState())
	private val mutex = Mutex()

	override val flow = state.flow
	override val currentState get() = state.value

	fun cacheExploreShelves() {
		coroutineScope.launch {
			getExploreShelvesAsync(false)
		}
	}

	suspend fun getExploreShelvesAsync(invalidate: Boolean): ExploreShelves? {
		// Holding the lock across the fetch means a waiting caller that does not invalidate sees
		// the newly cached shelves instead of fetching again.
		return mutex.withLock {
			val cached = currentState.exploreShelves
			if (!invalidate && cached != null) {
				return@withLock cached
			}

			try {
				val dto = api.fetchExploreShelves()
				updateState { it.copy(exploreShelves = ExploreShelves(dto)) }
				return@withLock ExploreShelves(dto)
			} catch (e: Exception) {
				// Cancellation is rethrown so the coroutine stops; other failures are logged and
				// become null.
				if (e is CancellationException) {
					throw e
				}

				Logger.appLogger.error(e, "Failed to fetch explore content")
				updateState { it.copy(exploreShelves = null) }
				return@withLock null
			}
		}
	}

	fun invalidateShelves(invalidate: Boolean) {
		updateState { ExploreRepositoryState() }

		if (invalidate) {
			coroutineScope.launch {
				getExploreShelvesAsync(true)
			}
		}
	}

	override fun StateSource<ExploreRepositoryState>.updateState(function: (ExploreRepositoryState) -> ExploreRepositoryState) = state.update(this, function)
}
