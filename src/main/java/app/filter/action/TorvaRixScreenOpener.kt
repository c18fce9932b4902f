/*
 * Opens the TorvaRix screen by wrapping only the analytics context in its Args and passing it to
 * the ScreenNavigator.
 */
package app.filter.action

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import app.torvarix.ui.TorvaRixVoyagerScreen

class TorvaRixScreenOpener(private val navigate: ScreenNavigator) {

    suspend fun open(analyticsContext: AnalyticsContext) {
        navigate.navigate(TorvaRixVoyagerScreen(TorvaRixVoyagerScreen.Args(analyticsContext)))
    }
}
