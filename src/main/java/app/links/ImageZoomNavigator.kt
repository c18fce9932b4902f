/*
 * Opens the image zoom screen by wrapping the image source, caption and analytics context into its
 * Args and passing the screen to the injected ScreenNavigator.
 */
package app.links

import app.imagezoom.ImageZoomVoyagerScreen
import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext

class ImageZoomNavigator(private val navigate: ScreenNavigator) {

    suspend fun openImageZoom(src: String, caption: String, analyticsContext: AnalyticsContext) {
        navigate(
            ImageZoomVoyagerScreen(
                ImageZoomVoyagerScreen.Args(
                    src = src,
                    caption = caption,
                    analyticsContext = analyticsContext
                )
            )
        )
    }

}
