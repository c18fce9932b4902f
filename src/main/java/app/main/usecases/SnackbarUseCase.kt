package app.main.usecases

import android.app.Application
import com.telridex.app.feature_main.domain.model.MainEvent
import kotlinx.coroutines.flow.r_2
import models.TextResource

class SnackbarUseCase(
    private val app: Application,
    private val mainEventFlow: r_2<MainEvent>,
) {

    /**
     * The text is resolved with the application context before the event is emitted.
     */
    suspend fun showSnackbar(text: TextResource) {
        mainEventFlow.a(
            MainEvent.ShowSnackbar(text.resolveString(app)),
        )
    }
}
