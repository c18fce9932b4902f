/*
 * Builds one article card for a list. It has a clickable block with an optional image, the title
 * and a three-line excerpt, followed by a footer row that pairs PublisherInfo with
 * ArticleExcerptActions. The position decides the layout, and the same value is passed on to the
 * delegate callbacks. Only the upper block calls onClick, because the footer sits outside the
 * clickable area.
 */
package app.article.excerpt

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.article.delegate.ArticleDelegate
import app.ui.composables.CoilImage
import app.ui.theme.getTertiaryColor
import article.Article
import com.telridex.app.R

/**
 * Position 0 shows a full-width lead image. Any other position adds a top divider and a 144dp
 * thumbnail beside the title.
 */
@Composable
fun ArticleExcerpt(
  position: Int,
  article: Article,
  delegate: ArticleDelegate,
  onClick: () -> Unit,
  showImage: Boolean = true
) {

  Column(modifier = Modifier.background(MaterialTheme.colors.onBackground)) {
    // The divider separates this card from the one above it, so the first card has none.
    if (position != 0) {
      Divider(color = MaterialTheme.colors.getTertiaryColor())
    }
    Column(modifier = Modifier.clickable(onClick = onClick)) {
      // showImage only affects the lead image. Example: at position 0 with showImage false and a
      // thumbnail present, no image is shown, because the thumbnail check below needs a nonzero
      // position.
      if (showImage && position == 0 && article.leadImage != null) {
        // fillMaxWidth plus aspectRatio derives the height from the width, so the image's space is
        // set by the given ratio.
        CoilImage(
          article.leadImage.url,
          modifier = Modifier.fillMaxWidth().aspectRatio(article.leadImage.aspectRatio),
          contentDescription = stringResource(R.string.lead_image),
        )
      }

      Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Row(
          modifier = Modifier.padding(vertical = 16.dp),
          horizontalArrangement = Arrangement.SpaceBetween
        ) {
          // weight(1f) gives the title whatever width the 144dp thumbnail leaves, and the end
          // padding keeps 8dp between them.
          Text(
            text = article.title,
            modifier = Modifier.weight(1f).padding(end = 8.dp),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h2.copy(fontSize = 24.sp)
          )
          if (position != 0 && article.thumbnail != null) {
            CoilImage(
              article.thumbnail.url,
              Modifier.width(144.dp).aspectRatio(article.thumbnail.aspectRatio),
              contentDescription = stringResource(R.string.thumbnail_image)
            )
          }
        }
        // A null excerpt becomes empty text. A long one is cut after three lines with an ellipsis.
        Text(
          article.excerpt ?: "",
          color = MaterialTheme.colors.surface,
          overflow = TextOverflow.Ellipsis,
          maxLines = 3,
          style = MaterialTheme.typography.h4
        )
      }
    }
    // The weights 0.5 and 1 split the full-width footer so the publisher gets about a third and
    // the actions about two thirds.
    Row(
      modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      PublisherInfo(article.publisher, Modifier.weight(.5f))
      // The delegate callbacks receive this same position.
      ArticleExcerptActions(delegate, article, position, Modifier.weight(1f))
    }
  }
}
