package app.screenmodel

import cafe.adriel.voyager.core.model.screenModelScope as voyagerScreenModelScope
import kotlinx.coroutines.CoroutineScope

typealias ScreenModel = cafe.adriel.voyager.core.model.ScreenModel

typealias ScreenModelFactory = cafe.adriel.voyager.hilt.ScreenModelFactory

/** Voyager's scope of the screen model: cancelled when the screen model is disposed. */
val ScreenModel.screenModelScope: CoroutineScope
    get() = voyagerScreenModelScope
