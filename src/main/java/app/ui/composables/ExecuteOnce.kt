/*
 * Runs block at most once while this call stays composed, and never while executeOnce is false.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun ExecuteOnce(
    key: Any?,
    executeOnce: Boolean = true,
    block: () -> Unit
) {
    var executed by remember { mutableStateOf(false) }
    // A new key relaunches the effect, but executed stays true, so block is not repeated.
    LaunchedEffect(key) {
        if (!executed && executeOnce) {
            block()
            executed = true
        }
    }
}
