package navigation

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * The app's screen stack: a Voyager navigator that starts at [start]; [content] draws it and gets
 * the navigator to hand to whatever navigates.
 */
@Composable
fun NavigationHost(start: Screen, content: @Composable (Navigator) -> Unit) {
    Navigator(start) { navigator -> content(navigator) }
}
