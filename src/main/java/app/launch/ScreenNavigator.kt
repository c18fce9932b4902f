package app.launch

import com.telridex.app.feature_main.domain.model.MainEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import s6.a_2

class ScreenNavigator(
    private val mainEventFlow: MutableSharedFlow<MainEvent>,
) {

    suspend fun navigate(vararg screens: a_2, replaceCurrentStack: Boolean = false) {
        mainEventFlow.emit(MainEvent.Navigate(screens.toList(), replaceCurrentStack))
    }
}
