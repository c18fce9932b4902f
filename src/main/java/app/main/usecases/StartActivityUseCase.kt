/*
 * Emits an intent as a start-activity event on the shared main event flow instead of launching it
 * here.
 */
package app.main.usecases

import android.content.Intent
import com.telridex.app.feature_main.domain.model.MainEvent
import kotlinx.coroutines.flow.MutableSharedFlow

class StartActivityUseCase(
    private val mainEventFlow: MutableSharedFlow<MainEvent>,
) {

    suspend fun startActivity(intent: Intent) {
        mainEventFlow.emit(MainEvent.StartActivity(intent))
    }
}
