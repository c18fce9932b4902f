/*
 * Places the article's action buttons at the end of a row and tints them with the theme's
 * secondary color. Share, save and the admin actions report to the delegate with the card's
 * position and the fixed source label "article-summary". The two reaction buttons receive only the
 * reaction, the article and the delegate.
 */
package app.article.excerpt

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.article.buttons.ReactionIconButton
import app.article.buttons.SaveArticleButton
import app.article.buttons.ShareArticleButton
import app.article.buttons.ArticleAdminActions
import app.article.delegate.ArticleDelegate
import article.Article
import article.ReactionButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme

@Composable
fun ArticleExcerptActions(
  delegate: ArticleDelegate,
  article: Article,
  position: Int,
  modifier: Modifier
) {
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    // Pushes the action buttons to the end of the row.
    Spacer(modifier = Modifier.weight(1f))
    // Buttons inside this block that read LocalContentColor get the secondary color without taking
    // a color parameter.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.secondary) {
      ReactionIconButton(ReactionButton.Like, article, delegate)
      ReactionIconButton(ReactionButton.Dislike, article, delegate)
      ShareArticleButton({
        delegate.onShareArticle(article, position, "article-summary")
      })
      // The saved state is read from the delegate each time this composes, so the icon shows what
      // isSaved returns at that time.
      SaveArticleButton(
        delegate.isSaved(article),
        { delegate.onToggleSavedArticle(article, position, "article-summary") })
      ArticleAdminActions(article, delegate, position, "article-summary")
    }
  }
}
