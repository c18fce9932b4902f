package feature.tags.search

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import app.tagsearch2.TagSearchVoyagerScreen

/**
 * Opens the tag search screen with the caller's analytics context.
 */
class OpenTagSearchScreenUseCase(private val navigate: ScreenNavigator) {

    suspend operator fun invoke(analyticsContext: AnalyticsContext) {
        navigate.navigate(TagSearchVoyagerScreen(TagSearchVoyagerScreen.Args(analyticsContext)))
    }
}
