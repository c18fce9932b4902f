/*
 * Runs an endless heartbeat loop that sends an analytics ping on each round in which the stored
 * settings hold an auth token.
 */
package app.main.usecases

import app.analytics2.AnalyticsApi
import java.util.concurrent.CancellationException
import androidx.datastore.core.DataStore
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import logging.Logger
import app.settings.model.AppSettings
import app.settings.data.firstValue

class SendPingUseCase(
    private val analyticsApi: AnalyticsApi,
    private val dataStore: DataStore<AppSettings>,
) {
    // Never returns: pings every five minutes while an auth token is set
    suspend operator fun invoke() {
        while (true) {
            // Settings are read again on every pass, so logging in or out takes effect within one
            // wait.
            if (dataStore.firstValue().hasAuthToken()) {
                try {
                    Logger.appLogger.info("Sending ping")
                    analyticsApi.ping()
                } catch (e: Exception) {
                    // Other failures only skip this round, but cancellation must escape so the
                    // loop can be stopped.
                    if (e is CancellationException) throw e
                    Logger.appLogger.error(e, "Failed to send ping")
                }
            }
            delay(5.minutes)
        }
    }
}
