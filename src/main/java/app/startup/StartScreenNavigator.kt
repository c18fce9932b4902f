/*
 * Replaces the whole navigation stack with the launch screen, so the user starts over from it.
 */
package app.startup

import app.launch.ScreenNavigator
import launch.ui.LaunchVoyagerScreen

class StartScreenNavigator(
    private val navigate: ScreenNavigator,
) {
    suspend fun navigateToStart() {
        navigate(LaunchVoyagerScreen, replaceCurrentStack = true)
    }
}
