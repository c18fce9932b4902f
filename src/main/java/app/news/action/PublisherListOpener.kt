/*
 * Navigates to the publisher list screen, wrapping the caller's analytics context in
 * AnalyticsArgs.
 */
package app.news.action

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsArgs
import app.navigation6.AnalyticsContext
import app.shortcuts.publisherlist.PublisherListVoyagerScreen

class PublisherListOpener(
    private val navigate: ScreenNavigator,
) {
    suspend fun open(analyticsContext: AnalyticsContext) {
        navigate(PublisherListVoyagerScreen(AnalyticsArgs(analyticsContext)))
    }
}
