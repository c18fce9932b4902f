/*
 * Supplies composable lambdas for an article list container. The empty-state lambda shows an icon
 * with a heading and message from string resources, while the placeholder lambdas render nothing.
 */
package app.article.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.composables.EmptyState
import article.ArticleResult
import com.telridex.app.R

object ArticleLazyListContainerComposables {

    /**
     * The placeholder list is accepted but ignored, so no rows are drawn for it.
     */
    val itemsPlaceholder: @Composable (placeholder: List<ArticleResult>) -> Unit = { placeholder -> }

    val emptyStateContent: @Composable () -> Unit = {
        EmptyState(
            iconId = R.drawable.paper_looking_glass,
            headingString = stringResource(R.string.empty_state_article_list_heading),
            detailString = stringResource(R.string.empty_state_article_list_message)
        )
    }

    val placeholderContent: @Composable () -> Unit = {}
}
