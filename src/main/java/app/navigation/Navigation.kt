package app.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/** A screen handed to the navigator. */
typealias NavigationCommand = Screen

/** The Voyager navigator of the current screen. */
val LocalNavigator: ProvidableCompositionLocal<Navigator?>
    get() = cafe.adriel.voyager.navigator.LocalNavigator
