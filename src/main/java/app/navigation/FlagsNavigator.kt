/*
 * Opens the flags screen through the shared screen navigator.
 */
package app.navigation

import app.flags.ui.FlagsVoyagerScreen
import app.launch.ScreenNavigator

class FlagsNavigator(
    private val navigate: ScreenNavigator,
) {
    suspend fun openFlags() {
        navigate(FlagsVoyagerScreen())
    }
}
