/*
 * Resolves a text resource to a string with the application context and emits it as a snackbar
 * event on the shared main event flow. invoke just delegates.
 */
package app.main.usecases

import android.app.Application
import com.telridex.app.feature_main.domain.model.MainEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import models.TextResource

class SnackbarUseCase(
    private val app: Application,
    private val mainEventFlow: MutableSharedFlow<MainEvent>,
) {

    suspend fun showSnackbar(text: TextResource) {
        mainEventFlow.emit(
            MainEvent.ShowSnackbar(text.resolveString(app)),
        )
    }

    suspend operator fun invoke(text: TextResource) = showSnackbar(text)
}
