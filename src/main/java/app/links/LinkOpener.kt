package app.links

import app.imagezoom.ImageZoomVoyagerScreen
import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext

class LinkOpener(private val navigate: ScreenNavigator) {

    /**
     * This always opens the image zoom screen for src and caption; it handles no other kind of
     * link.
     */
    suspend fun openLink(src: String, caption: String, analyticsContext: AnalyticsContext) {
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
