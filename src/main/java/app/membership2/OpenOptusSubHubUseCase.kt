/*
 * Opens a fixed external help page in a custom tab with the share button hidden, passing the
 * caller's analytics context through.
 */
package app.membership2

import app.link.HttpUrl
import app.main.usecases.UrlNavigationUseCase
import app.navigation6.AnalyticsContext

class OpenOptusSubHubUseCase(
    private val openWebPageScreen: UrlNavigationUseCase,
) {
    suspend fun openHelp(analyticsContext: AnalyticsContext) {
        openWebPageScreen.openInCustomTab(
            url = HttpUrl("https://subhub.optus.com.au/help"),
            showShareButton = false,
            analyticsContext = analyticsContext,
        )
    }
}
