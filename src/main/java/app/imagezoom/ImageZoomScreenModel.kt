package app.imagezoom

import analytics.AnalyticsRepository
import app.android.urlDecode
import app.main.usecases.SnackbarUseCase
import app.state.MutableStateHolder
import app.state.StateSource
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import cafe.adriel.voyager.navigator.Navigator
import com.telridex.app.R
import kotlinx.coroutines.launch
import logging.Logger.appLogger
import app.ui.text.UiText

/**
 * This screen model is used by [ImageZoomVoyagerScreen] to obtain the source of image to be displayed.
 */
internal class ImageZoomScreenModel(
    args: ImageZoomVoyagerScreen.Args,
    analyticsRepository: AnalyticsRepository,

    private val showSnackbar: SnackbarUseCase
): ScreenModel, StateSource<ImageZoomState> by MutableStateHolder( ImageZoomState() ) {
    init {
        // The caption arrives URL-encoded and is decoded once here; src is kept exactly as given.
        updateState { it.copy( src = args.src, caption = args.caption.urlDecode() ) }

        // Logged once per screen model creation, not per image load.
        analyticsRepository.logInArticleImageView( args.analyticsContext )
    }

    /**
     * Handles closing of the screen. When [error] is given, it is logged and a snackbar is shown.
     */
    fun onClose( navigator: Navigator?, error: Throwable? = null ) {
        navigator?.pop()

        // Without an error, closing only navigates; nothing is logged or shown.
        error?.let {
            // src is only set in init, so the log names the image that failed.
            appLogger.error( error, "Failed to load the image from: ${ currentState.src }" )

            screenModelScope.launch { showSnackbar( UiText.fromResource( R.string.load_image_fail ) ) }
        }
    }

    /**
     * Creates the screen model for the given screen arguments.
     */
    interface Factory : ScreenModelFactory {
        fun create( args: ImageZoomVoyagerScreen.Args ): ImageZoomScreenModel
    }
}
