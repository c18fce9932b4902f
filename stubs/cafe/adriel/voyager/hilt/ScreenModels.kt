// Stand-in for voyager-hilt (not served here): finds screen models and their factories in the current activity's component.
package cafe.adriel.voyager.hilt

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import javax.inject.Provider

/** Marker for the assisted factories that build screen models from arguments. */
interface ScreenModelFactory

/**
 * What the hosting activity offers: its activity component's screen models and screen-model
 * factories, keyed by class. The activity (found through LocalContext) implements this.
 */
interface ScreenModelEntryPoint {
    fun screenModels(): Map<Class<out ScreenModel>, @JvmSuppressWildcards Provider<ScreenModel>>
    fun screenModelFactories(): Map<Class<out ScreenModelFactory>, @JvmSuppressWildcards Provider<ScreenModelFactory>>
}

@Composable
fun currentScreenModelEntryPoint(): ScreenModelEntryPoint {
    var context: Context = LocalContext.current
    while (context !is ScreenModelEntryPoint) {
        context = (context as? ContextWrapper)?.baseContext
            ?: error("No activity implementing ScreenModelEntryPoint hosts this screen")
    }
    return context
}

fun <T : ScreenModel> ScreenModelEntryPoint.screenModel(type: Class<T>): T {
    val provider = screenModels()[type] ?: error("${type.name} not found in the activity component")
    return type.cast(provider.get())
}

fun <F : ScreenModelFactory> ScreenModelEntryPoint.screenModelFactory(type: Class<F>): F {
    val provider = screenModelFactories()[type] ?: error("${type.name} not found in the activity component")
    return type.cast(provider.get())
}

@Composable
inline fun <reified T : ScreenModel> Screen.getScreenModel(tag: String? = null): T {
    val entryPoint = currentScreenModelEntryPoint()
    return rememberScreenModel(tag) { entryPoint.screenModel(T::class.java) }
}

@Composable
inline fun <reified T : ScreenModel, reified F : ScreenModelFactory> Screen.getScreenModel(
    tag: String? = null,
    noinline factory: (F) -> T,
): T {
    val entryPoint = currentScreenModelEntryPoint()
    return rememberScreenModel(tag) { factory(entryPoint.screenModelFactory(F::class.java)) }
}
