/*
 * Calls onDestroy when the current lifecycle owner reaches ON_DESTROY. The observer is added
 * inside a DisposableEffect keyed on the owner and removed on dispose, so it is re-registered when
 * the owner changes and stops when composition ends.
 */
package ui.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun DestroyableEffect(onDestroy: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> onDestroy()
                else -> { /* Do nothing on other lifecycle events */
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
