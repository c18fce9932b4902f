/*
 * Draws a full-width row holding a like button and a dislike button for one article. The current
 * reaction is read once from the delegate and handed to both buttons, and each button picks its
 * icon from that reaction and the reaction it stands for. A click sends only the button's own
 * reaction to the delegate's toggle, with false as the last argument.
 */
package app.article.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.article.delegate.ArticleDelegate
import article.Article
import article.ReactionButton
import com.telridex.app.R

@Composable
fun ArticleContentReactions(
    article: Article,
    delegate: ArticleDelegate,
) {
    // Read once per composition, so both buttons are drawn against the same reaction value.
    val reaction = delegate.getReaction(article)
    Row(modifier = Modifier.fillMaxWidth()) {
        // Each button has weight 1 and 4 dp padding, so the two split the row width equally.
        ReactionTextButton(delegate, article, reaction, ReactionButton.Like)
        ReactionTextButton(delegate, article, reaction, ReactionButton.Dislike)
    }
}

@Composable
private fun RowScope.ReactionTextButton(
    delegate: ArticleDelegate,
    article: Article,
    actualReaction: ReactionButton,
    forReaction: ReactionButton,
) {
    TextButton(
        modifier = Modifier
            .padding(all = 4.dp)
            .weight(1F),
        onClick = { delegate.onToggleReaction(article, forReaction, false) },
    ) {
        Icon(actualReaction.iconFor(forReaction), null)
        Spacer(modifier = Modifier.width(width = 8.dp))
        Text(
            text = stringResource(
                id = when (forReaction) {
                    // Like gets the see-more label and Dislike the see-less label; any other
                    // ReactionButton throws, so only these two may be passed as forReaction.
                    ReactionButton.Like -> R.string.reaction_see_more_message
                    ReactionButton.Dislike -> R.string.reaction_see_less_message
                    else -> throw IllegalArgumentException()
                },
            ),
            style = MaterialTheme.typography.button.copy(
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
