package mainevent

import com.telridex.app.feature_main.domain.model.MainEvent
import logging.Logger
import kotlinx.coroutines.flow.MutableSharedFlow

// MainEvents: creates the flow that carries main events
object MainEvents {
    // Each call creates a new shared flow
    fun mainEventFlow(): MutableSharedFlow<MainEvent> {
        Logger.log("Initializing main event flow")
        // Default settings keep no replay, so events emitted before collection are dropped.
        return MutableSharedFlow()
    }
}
