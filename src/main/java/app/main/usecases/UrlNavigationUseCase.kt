package app.main.usecases

import analytics.AnalyticsRepository
import app.navigation6.AnalyticsContext
import android.net.Uri
import com.telridex.app.feature_main.domain.model.MainEvent
import app.android.createCustomTabIntent
import app.analytics.event.AnalyticsEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import app.link.HttpUrl
import logging.Logger
import app.user.repository.UserRepository

class UrlNavigationUseCase(
    private val mainEventFlow: MutableSharedFlow<MainEvent>,
    private val userRepository: UserRepository,
    private val analyticsRepository: AnalyticsRepository,
) {
    suspend fun openInCustomTab(url: HttpUrl, showShareButton: Boolean, analyticsContext: AnalyticsContext) {
        val etok = userRepository.currentState.user?.etok
        // Adds the user's token to first-party links that don't carry one yet
        var uri = Uri.parse(url.value).let {
            // A missing host becomes an empty string, which never counts as first party.
            val host = it.host.orEmpty().lowercase()
            // Matches the domain itself or any subdomain, in any letter case. The leading dot
            // stops hosts that merely end in the same text from matching.
            val isFirstParty = host == "reader.example" || host.endsWith(".reader.example")
            if (etok != null && isFirstParty && !it.queryParameterNames.contains("etok")) {
                it.buildUpon().appendQueryParameter("etok", etok).build()
            } else it

        }
        // An analytics failure is logged and does not stop the tab from opening. Cancellation is
        // rethrown so the caller still stops. Analytics gets url.value, without the etok.
        try {
            analyticsRepository.logWebPageView(analyticsContext, url.value)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.appLogger.error(e, "Error sending web page view analytics event")
        }
        // Logs url.value, which never includes the etok appended above.
        Logger.appLogger.info("Launching custom tab with uri: ${url.value}")
        val intent = uri.createCustomTabIntent(showShareButton)
        mainEventFlow.emit(MainEvent.StartActivity(intent))
    }

    suspend fun openAction(action: AnalyticsEvent.UrlEvent) {
        openInCustomTab(action.url, showShareButton = false, analyticsContext = action.analyticsContext)
    }
}
