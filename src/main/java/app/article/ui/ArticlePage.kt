/*
 * Shows one article page from the screen model's state: the article content, an optional progress
 * bar at the bottom and a paywall dialog. The content reports its scroll progress through a
 * callback into remembered state, which the bar reads. The bar appears only when the app settings
 * feature flag is on.
 */
package app.article.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.articlepage.ArticlePageScreenModel
import app.settings.data.localAppSettings
import app.ui.composables.AnimatedProgressBar

@Composable
fun ArticlePage(isCurrentPage: Boolean, screenModel: ArticlePageScreenModel) {
    val state = screenModel.collectState()
    val cache = localAppSettings()
    val settings = cache.current
    // Starts at 0.05, so the bar shows 5% until the content first reports progress; remember keeps
    // the value across recompositions.
    val scrollPercentage = remember { mutableStateOf(0.05F) }
    Box(modifier = Modifier.fillMaxSize()) {
        // Content is drawn only when the state holds it; while it is null, only the bar and the
        // dialog can appear.
        state.value.content?.let { content ->
            ArticleContentComponent(
                isCurrentPage = isCurrentPage,
                content = content,
                onProgressChanged = { percentage -> scrollPercentage.value = percentage },
                screenModel = screenModel,
            )
        }
        if (settings.featureFlags.showArticleProgressBar) {
            AnimatedProgressBar(
                progress = scrollPercentage.value,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
    // Sits outside the Box and is shown whenever the article is locked, even before content has
    // loaded.
    PaywallDialog(
        showDialog = state.value.article.isLocked,
        heading = state.value.article.paywallHeader,
        message = state.value.article.paywallMessage,
        onChooseMembership = screenModel::onPaywallClick,
    )
}
