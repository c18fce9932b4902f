package app.ui.hilt

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.rememberNavigatorScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.ScreenModelFactory
import cafe.adriel.voyager.hilt.currentScreenModelEntryPoint
import cafe.adriel.voyager.hilt.getScreenModel
import cafe.adriel.voyager.hilt.screenModelFactory
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** A screen model of this screen kept apart from the others of its type by [tag]. */
@Composable
inline fun <reified T : ScreenModel, reified F : ScreenModelFactory> Screen.getTaggedScreenModel(
    tag: String,
    noinline factory: (F) -> T,
): T = getScreenModel<T, F>(tag, factory)

/** A screen model held by the current navigator, so every screen and tab under it shares it. */
@Composable
inline fun <reified T : ScreenModel, reified F : ScreenModelFactory> rememberNavScreenModel(
    tag: String? = null,
    noinline factory: (F) -> T,
): T {
    val entryPoint = currentScreenModelEntryPoint()
    return LocalNavigator.currentOrThrow.rememberNavigatorScreenModel(tag) {
        factory(entryPoint.screenModelFactory(F::class.java))
    }
}
