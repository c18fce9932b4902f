/*
 * Requests navigation by emitting a MainEvent.Navigate on the shared main event flow instead of
 * driving a navigator directly; invoke only forwards to navigate.
 */
package app.launch

import com.telridex.app.feature_main.domain.model.MainEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import cafe.adriel.voyager.core.screen.Screen

class ScreenNavigator(
    private val mainEventFlow: MutableSharedFlow<MainEvent>,
) {

    suspend fun navigate(vararg screens: Screen, replaceCurrentStack: Boolean = false) {
        // Screens keep their argument order in the emitted list.
        mainEventFlow.emit(MainEvent.Navigate(screens.toList(), replaceCurrentStack))
    }

    suspend operator fun invoke(vararg screens: Screen, replaceCurrentStack: Boolean = false) =
        navigate(*screens, replaceCurrentStack = replaceCurrentStack)
}
