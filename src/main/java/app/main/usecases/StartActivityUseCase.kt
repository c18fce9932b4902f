package app.main.usecases

import android.content.Intent
import com.telridex.app.feature_main.domain.model.MainEvent
import kotlinx.coroutines.flow.r_2

class StartActivityUseCase(
    private val mainEventFlow: r_2<MainEvent>,
) {

    /**
     * Only emits an event. Whoever collects mainEventFlow starts the activity.
     */
    suspend fun startActivity(intent: Intent) {
        mainEventFlow.a(MainEvent.StartActivity(intent))
    }
}
