/*
 * Shares a recommendation link through the system share sheet and logs the click first. The share
 * body is the localized recommendation text, a space, then the URL.
 */
package app.referral2

import analytics.AnalyticsRepository
import android.app.Application
import app.android.createShareIntent
import app.main.usecases.StartActivityUseCase
import app.navigation6.AnalyticsContext
import com.telridex.app.R

class ShareRecommendation(
    private val app: Application,
    private val analyticsRepository: AnalyticsRepository,
    private val startActivity: StartActivityUseCase
) {

    suspend fun shareRecommendation(analyticsContext: AnalyticsContext, url: String) {
        analyticsRepository.logReferralShareLinkClick(analyticsContext)
        // Both strings are read from the Application context, so they follow the app's current
        // locale.
        val title = app.getString(R.string.recommend_title)
        val text = app.getString(R.string.recommend_text)
        // For example, text "Try this" and url "x" give the body "Try this x".
        startActivity.startActivity(
            createShareIntent("$text $url", title)
        )
    }
}
