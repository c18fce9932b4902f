/*
 * Draws one reaction button for an article. Its icon comes from the delegate's current reaction
 * for that article, and a click asks the delegate to toggle the reaction tied to this button.
 */
package app.article.buttons

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.article.delegate.ArticleDelegate
import article.Article
import article.ReactionButton

@Composable
fun ReactionIconButton(
    button: ReactionButton,
    article: Article,
    delegate: ArticleDelegate
) {
    // This is read during composition, so the icon reflects the delegate's value as of the most
    // recent composition.
    val visibleReaction = delegate.getReaction(article)
    // Every click sends showToast = true, whatever reaction is currently shown.
    IconButton(
        onClick = {
            delegate.onToggleReaction(
                article = article,
                reactionButton = button,
                showToast = true
            )
        }
    ) {
        // A null content description leaves this icon without an accessibility label.
        Icon(
            imageVector = visibleReaction.iconFor(button),
            contentDescription = null
        )
    }
}
