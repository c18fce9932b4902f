package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

interface StateSource<T> {
    val flow: StateFlow<T>

    /**
     * The value now, read once without subscribing.
     */
    val currentState: T
        get() = flow.value

    /**
     * Recomposes the caller on each new value; getValue reads once without subscribing.
     */
    @Composable
    fun collectState(): State<T> = flow.collectAsState()

    @Composable
    fun collectCurrentState(): State<T> = collectState()

    fun getValue(): T = flow.value

    /**
     * Replaces the state with function(old state).
     */
    fun StateSource<T>.updateState(function: (T) -> T)
}
