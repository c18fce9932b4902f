/*
 * Handles the user's answer to the app review prompt. Each of the three answers is logged to
 * analytics under its action name. Review and Disable also set showReviewPrompt to false in the
 * DataStore settings. Later only logs, so the stored flag is left unchanged. Review first tries
 * the store app through a market URI and falls back to the store web page in a custom tab.
 */
package feature.review.domain

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.datastore.core.DataStore
import app.link.HttpUrl
import logging.Logger
import app.main.usecases.StartActivityUseCase
import app.main.usecases.UrlNavigationUseCase
import app.navigation6.AnalyticsContext
import app.settings.model.AppSettings
import analytics.AnalyticsRepository

class HandleReviewActionUseCase(
    private val openWebView: UrlNavigationUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val dataStore: DataStore<AppSettings>,
    private val startActivity: StartActivityUseCase
) {

    /**
     * name is the string logged to analytics for each answer.
     */
    sealed class ReviewAction(val name: String) {
        object Review : ReviewAction("review")
        object Disable : ReviewAction("disable")
        object Later : ReviewAction("later")
    }

    suspend fun handleAction(action: ReviewAction) {
        when (action) {
            ReviewAction.Review -> {
                handleAccept()
            }

            ReviewAction.Disable -> {
                handleDeny()
            }

            ReviewAction.Later -> {
                handlePostponed()
            }
        }
    }

    private suspend fun handleAccept() {
        val appPackageName = "com.example.newsreader"
        try {
            Logger.info("Review Accepted")
            analyticsRepository.logReviewAlertClick(ReviewAction.Review.name)

            // Try opening the app directly
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
            // If this throws ActivityNotFoundException, the web page below is opened instead.
            startActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e, "Activity not found for review through market URL")
            // If the Play Store app is not found, open the web page
            openWebView.openInCustomTab(
                HttpUrl("https://play.google.com/store/apps/details?id=$appPackageName"),
                false,
                AnalyticsContext().build()
            )
        } catch (e: Exception) {
            // Any other failure is only logged, and no web fallback is tried.
            Logger.error(e, "Unexpected error when redirecting to review")
        } finally {
            // Runs after success, fallback or error, so the prompt is turned off even when the
            // store could not be opened.
            dataStore.updateData { settings -> settings.copy(showReviewPrompt = false) }
        }
    }

    private suspend fun handleDeny() {
        Logger.info("Review Denied")
        analyticsRepository.logReviewAlertClick(ReviewAction.Disable.name)
        dataStore.updateData { settings -> settings.copy(showReviewPrompt = false) }
    }

    /**
     * Not suspend because it writes nothing to DataStore.
     */
    private fun handlePostponed() {
        Logger.info("Review Postponed")
        analyticsRepository.logReviewAlertClick(ReviewAction.Later.name)
    }

}
