/*
 * Keeps a value in a MutableStateFlow, exposing it read-only as flow and changing it through
 * atomic updates.
 */
package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MutableStateHolder<T : Any>(
    initialState: T
) : StateSource<T> {
    private val state = MutableStateFlow<T>(initialState)

    override val flow = state.asStateFlow()

    /**
     * The value now, as currentState.
     */
    @get:JvmName("currentValue")
    val value: T
        get() = state.value

    /**
     * As a member extension, this is callable only where the holder is in scope, such as inside
     * with(holder).
     */
    fun StateSource<T>.update(function: T.() -> T) {
        // MutableStateFlow.update retries on concurrent change, so the function may run more than
        // once.
        state.update { it.function() }
    }

    override fun StateSource<T>.updateState(function: (T) -> T) {
        state.update(function)
    }

    /**
     * The same update, for a source that hands itself over: holder.update(this, function).
     */
    @JvmName("updateFrom")
    fun update(source: StateSource<T>, function: (T) -> T) {
        state.update(function)
    }

    @JvmName("updateStateFrom")
    fun updateState(source: StateSource<T>, function: (T) -> T) {
        state.update(function)
    }
}
