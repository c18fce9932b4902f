package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

interface StateSource<T> {
    val flow: StateFlow<T>

    /**
     * Recomposes the caller on each new value; getValue reads once without subscribing.
     */
    @Composable
    fun collectState(): State<T> = flow.collectAsState()

    fun getValue(): T = flow.value
}
