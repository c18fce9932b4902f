/*
 * Loads advertisements from the API and holds them, with the set of viewed ads, in a state holder
 * exposed as a StateFlow. The list is fetched under a mutex, and the result is stored even when
 * the fetch fails. Click and view reports run as fire-and-forget coroutines in the given scope,
 * which log errors instead of throwing them.
 */
package talvevan.repository

import ads.AdvertisementsApi
import analytics.AnalyticsRepository
import app.advertisement.Advertisement
import app.navigation6.AnalyticsContext
import app.state.MutableStateHolder
import app.state.StateSource
import logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AdvertisementsRepository(
    private val scope: CoroutineScope,
    private val api: AdvertisementsApi,
    private val analyticsRepository: AnalyticsRepository,
) : StateSource<AdvertisementsRepositoryState> {
    private val stateStore = MutableStateHolder(AdvertisementsRepositoryState())

    override val flow: StateFlow<AdvertisementsRepositoryState> = stateStore.flow
    override val currentState get() = stateStore.getValue()

    /**
     * Serializes fetches so concurrent first callers trigger one API call; a waiting caller then
     * finds ads non-null and returns it.
     */
    private val mutex = Mutex()

    // Fetches the advertisements once; later calls return the cached list.
    suspend fun getCachedAdvertisements(): List<Advertisement> = mutex.withLock {
        currentState.ads ?: run {
            val result = try {
                api.fetchAdvertisements()
                    .embedded
                    .advertisements
                    .map { Advertisement(it) }
                    .also {
                        Logger.appLogger.info("Successfully fetched ${it.size} advertisements")
                    }
            } catch (e: Exception) {
                // Cancellation is rethrown so the caller's coroutine still cancels instead of
                // caching an empty list.
                if (e is CancellationException) throw e
                Logger.appLogger.error(e, "Failed to fetch advertisements")
                // An empty list is non-null, so after a failed fetch later calls return it and
                // never retry.
                emptyList()
            }
            updateState {
                it.copy(ads = result)
            }
            result
        }
    }

    override fun StateSource<AdvertisementsRepositoryState>.updateState(
        function: (AdvertisementsRepositoryState) -> AdvertisementsRepositoryState,
    ) {
        // Delegates to the state holder's update, passing this repository as the StateSource
        // receiver.
        with(stateStore) { this@updateState.update(function) }
    }

    fun markAdvertisementClicked(advertisement: Advertisement, analyticsContext: AnalyticsContext) {
        Logger.appLogger.info("Marking advertisement '${advertisement.id}' as clicked")
        // The method returns at once; the analytics event is logged only after the API call
        // succeeds.
        scope.launch {
            try {
                api.markAdvertisementClicked(advertisement.id)
                analyticsRepository.logAdvertisementClick(analyticsContext)
                Logger.appLogger.info("Successfully marked advertisement '${advertisement.id}' as clicked")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.appLogger.error(e, "Error marking advertisement as clicked: '${advertisement.id}'")
            }
        }
    }

    fun markAdvertisementViewed(advertisement: Advertisement, analyticsContext: AnalyticsContext) {
        // The ad is added to viewedAds before the request is sent, so an equal ad is skipped
        // afterwards even if its report failed.
        if (advertisement in currentState.viewedAds) {
            return
        }
        updateState {
            it.copy(viewedAds = currentState.viewedAds + advertisement)
        }
        Logger.appLogger.info("Marking advertisement '${advertisement.id}' as viewed")
        scope.launch {
            try {
                api.markAdvertisementViewed(advertisement.id)
                analyticsRepository.logAdvertisementView(analyticsContext)
                Logger.appLogger.info("Successfully marked advertisement '${advertisement.id}' as viewed")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.appLogger.error(e, "Error marking advertisement as viewed: '${advertisement.id}'")
            }
        }
    }
}
