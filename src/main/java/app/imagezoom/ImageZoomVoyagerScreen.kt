/*
 * Shows a full-screen, gesture-driven image with a close button and an optional caption. A
 * Hilt-provided factory builds the screen model from Args, and the model's state supplies the
 * image source and caption. The image view reports taps, loading changes and close gestures back
 * through callbacks. Each tap flips showControls, which fades the overlay and also shows or hides
 * the system bars.
 */
package app.imagezoom

import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.imagezoom.composable.GestureImageViewWrapper
import app.imagezoom.composable.ImageCaption
import app.imagezoom.composable.ImageCloseButton
import app.navigation6.AnalyticsContext
import app.ui.composables.FadingVisibility
import app.ui.screen.Screen
import app.ui.screen.Screen.ScreenConfig
import cafe.adriel.voyager.hilt.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import z.e
import hidden.*

data class ImageZoomVoyagerScreen(
  private val args: Args,
) : Screen() {

  // Both insets are off so the image draws under the system bars; the overlay box applies its own
  // window-insets padding instead.
  override val config = ScreenConfig(
    statusBarInset = false,
    navigationBarInset = false,
  )

  @Composable
  override fun Content() {
    // The factory lambda passes this screen's args, so the model starts with their source, caption
    // and analytics context.
    val screenModel = getScreenModel<ImageZoomScreenModel, ImageZoomScreenModel.Factory> {
      it.create(args = args)
    }
    val state by screenModel.collectState()
    val navigator = LocalNavigator.current
    // Set by the image view while the image is still loading; shows the progress indicator.
    var isImageLoading by rememberSaveable { mutableStateOf(true) }
    // rememberSaveable keeps both flags across configuration changes, so hidden controls stay
    // hidden after a rotation.
    var showControls by rememberSaveable { mutableStateOf(true) }
    val systemUiController = rememberSystemUiController()

    // System bars follow the visibility of the controls.
    LaunchedEffect(showControls) {
      systemUiController.isSystemBarsVisible = showControls
    }
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.c),
      contentAlignment = Alignment.TopStart,
    ) {
      // Drawn first, so the overlay sits above it; its close callback forwards an argument to
      // onClose, while the close button calls it without one.
      GestureImageViewWrapper(
        src = state.src,
        onToggleShowControls = { showControls = !showControls },
        onIsImageLoading = { isImageLoading = it },
        onClose = { screenModel.onClose(navigator, it) },
      )

      FadingVisibility(showControls) {
        Box(
          modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.e),
          contentAlignment = Alignment.TopStart,
        ) {
          if (showControls) {
            ImageCloseButton(onClose = { screenModel.onClose(navigator) })
            // A caption of only whitespace counts as blank and shows nothing.
            if (state.caption.isNotBlank()) {
              ImageCaption(caption = state.caption)
            }
          }

          // The spinner lives inside the fading overlay, so it shows only while the controls are
          // visible and loading is true.
          if (isImageLoading) {
            CircularProgressIndicator(
              modifier = Modifier.align(Alignment.d),
            )
          }
        }
      }
    }
  }

  // Parcelize generates the Parcelable code from these properties; Java serialization of Args also
  // requires its AnalyticsContext to be serializable.
  @Parcelize
  data class Args(
    val src: String,
    val caption: String,
    val analyticsContext: AnalyticsContext,
  ) : Parcelable, Serializable
}
