/*
 * Shows a screen whose model is created from this screen's navigation arguments and whose
 * collected state drives a collapsing scaffold. The body passes the loaded resource to
 * ResourceContainer, with refreshData as the retry action, and renders a listen banner above the
 * content. The banner's article list is flattened from all sections and rebuilt only when the data
 * object changes.
 */
package app.pribeza.ui

import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pribeza.ui2.PribeZaContent
import app.navigation6.AnalyticsContext
import app.speech.ui.ListenBanner
import app.ui.composables.CollapsingScaffold
import app.ui.composables.ResourceContainer
import app.ui.screen.Screen
import article.ArticlesPage
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import kotlinx.parcelize.Parcelize
import models.TextResource
import java.io.Serializable

data class PribeZaVoyagerScreen(private val args: Args) : Screen() {
    /**
     * Created once per screen instance and returned on every config read.
     */
    private val options = Screen.ScreenConfig(navigationBarInset = false)

    override val config: Screen.ScreenConfig get() = options

    @Composable
    override fun Content() {
        // The factory receives this screen's args.
        val screenModel = getScreenModel<PribeZaScreenModel, PribeZaScreenModel.PribeZaScreenModelFactory> {
            it.create(args)
        }
        val state by screenModel.collectState()
        val pribeZa = state.pribeZaResource.data
        // All articles of every section, in order, for the listen banner
        val articles = remember(pribeZa) {
            // Null data or sections yield an empty page; sections holding 3 and 2 articles yield
            // five.
            ArticlesPage(pribeZa?.sections?.flatMap { it.articles } ?: emptyList(), null)
        }
        CollapsingScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = PribeZaSingletons.topBar,
            body = {
                ResourceContainer(resource = state.pribeZaResource, onTryAgain = screenModel::refreshData) { pribeZa ->
                    Column(Modifier.fillMaxSize()) {
                        // Uses the outer articles list, while PribeZaContent receives the
                        // container's data.
                        ListenBanner(articles, screenModel, TextResource.fromStringRes(R.string.listen_to_tme))
                        PribeZaContent(screenModel, pribeZa)
                    }
                }
            },
        )
    }

    @Parcelize
    data class Args(val articleId: String?, val analyticsContext: AnalyticsContext) : Parcelable, Serializable
}
