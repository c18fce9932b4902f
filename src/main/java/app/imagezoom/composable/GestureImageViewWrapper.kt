/*
 * Shows a remote image in a pinch-zoomable GestureImageView embedded in Compose. The view factory
 * builds the view, then starts a Coil request that draws into it. A successful load calls
 * onIsImageLoading(false), and a failed load passes its cause to onClose. A confirmed single tap
 * toggles the caller's controls. Whenever the gesture state resets, the fit zoom is recorded, and
 * the maximum and double-tap zoom levels are scaled from it.
 */
package app.imagezoom.composable

import android.view.MotionEvent
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import coil.Coil
import coil.request.ImageRequest

import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.State
import com.alexvasilkov.gestures.views.GestureImageView

@Composable
internal fun GestureImageViewWrapper(
    src: String,
    onToggleShowControls: () -> Unit,
    onIsImageLoading: (Boolean) -> Unit,
    onClose: (Throwable?) -> Unit
) {
    // Restore the state if orientation is changing
    var zoom: Float by rememberSaveable { mutableStateOf(1f) }

    // The factory runs only when the view is first created, and no update block is given, so the
    // request is enqueued once per view instance.
    AndroidView(
        factory = { context ->
            GestureImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                val loader = Coil.imageLoader(this.context)
                val request = ImageRequest.Builder(this.context)
                    .data(src)
                    .target(this)
                    .apply {
                        // Sets a 2000 by 2000 pixel target size, so Coil decodes against that box
                        // instead of the view's measured size.
                        size(2000)
                        crossfade(true)
                        // Only success and error are handled; on error the ErrorResult's throwable
                        // is forwarded, so a failed load closes the viewer with its cause.
                        listener(
                            onSuccess = { _, _ ->
                                onIsImageLoading(false)
                            },
                            onError = { _, throwable ->
                                onClose(throwable.throwable)
                            }
                        )
                    }
                    .build()

                loader.enqueue(request)

                controller.setOnGesturesListener(object : GestureController.OnGestureListener {
                    override fun onDown(event: MotionEvent) {
                        // not in use
                    }

                    override fun onUpOrCancel(event: MotionEvent) {
                        // not in use
                    }

                    override fun onSingleTapUp(event: MotionEvent): Boolean {
                        return false
                    }

                    // Fires only once the double-tap timeout has passed, so a double tap does not
                    // also toggle the controls.
                    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                        onToggleShowControls()
                        return true
                    }

                    // Returning false leaves the double tap unconsumed, so the controller applies
                    // its own double-tap zoom, set further down.
                    override fun onDoubleTap(event: MotionEvent): Boolean {
                        return false
                    }

                    override fun onLongPress(event: MotionEvent) {
                        // not in use
                    }
                })

                controller.addOnStateChangeListener(object : GestureController.OnStateChangeListener {
                    override fun onStateChanged(state: State?) {
                        // not in use
                    }

                    // Zoom limits are made relative to the fit zoom; a fit zoom of 0.5 gives a max
                    // zoom of 2.0 and a double-tap zoom of 1.0.
                    override fun onStateReset(oldState: State?, newState: State?) {
                        if (newState != null) {
                            zoom = controller.stateController.getFitZoom(newState)
                            controller.settings.setMaxZoom(4.0f * zoom)
                            controller.settings.setDoubleTapZoom(2.0f * zoom)
                        }
                    }
                })
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
