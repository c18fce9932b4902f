/*
 * Shows saved articles as the tab at index 2. It obtains its screen model through the assisted
 * factory, using the tab's analytics args, and renders the saved-articles content with that model.
 */
package feature.savedarticles

import app.navigation6.AnalyticsArgs
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import k0.f_2
import app.ui.screen.TabProvider
import models.TextResource
import app.feature.savedarticles.SavedArticlesContent

data class SavedArticlesTab(
    private val args: AnalyticsArgs,
) : TabProvider {
    override val config = TabProvider.TabConfig(
        index = 2,
        title = TextResource.Resource(R.string.saved),
        icon = f_2.a(j0.a_2.a_3.a)
    )

    @Composable
    override fun Screen.TabContent() {
        // Voyager keeps the screen model per screen, so this lambda builds it with args only when
        // no model exists yet.
        val screenModel = getScreenModel<SavedArticlesScreenModel, SavedArticlesScreenModel.Factory> {
            it.create(args)
        }
        SavedArticlesContent(
            screenModel = screenModel,
        )
    }

}
