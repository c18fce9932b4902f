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
     * Retries on contention, so function may run more than once; keep it pure.
     */
    fun StateSource<T>.update(function: T.() -> T) {
        state.update { it.function() }
    }
}
