/*
 * Renders a tappable card that previews an article: an optional publisher row, a title and a
 * relative publish time, stacked in a padded column inside a rounded box. The caller supplies the
 * tap handler and the outer modifier, and the card stretches to the width it is given.
 */
package app.article.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.android.getRelativeTimeText
import app.ui.composables.CoilImage
import app.ui.theme.getInklGreyLight
import article.Article

@Composable
fun DiveDeeperExcerpt(
  article: Article,
  onClick: () -> Unit,
  modifier: Modifier
) {
  // One shape is shared by clip and border, so the outline follows the same 4dp corners as the
  // clipped background and ripple.
  val shape = RoundedCornerShape(4.dp)
  // Clipping comes before background and clickable, which keeps the fill and the ripple inside the
  // rounded corners. The border is transparent in a light theme and only visible in a dark one.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .clip(shape)
      .background(MaterialTheme.colors.background)
      .clickable { onClick() }
      .border(
        width = 1.dp,
        color = if (MaterialTheme.colors.isLight) Color.Transparent else Color.getInklGreyLight(),
        shape = shape
      ),
    contentAlignment = Alignment.TopStart
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
    ) {
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The publisher name sits inside this let block, so it shows only when a logo exists.
        // Without a logo the row stays empty.
        article.publisher.logo?.let { logo ->
          CoilImage(
            logo.value,
            width = 24.dp,
            height = 24.dp
          )
          // Long publisher names wrap to two lines at most and then end in an ellipsis. The 8dp
          // start padding keeps the name clear of the logo.
          Text(
            text = article.publisher.name,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.secondary,
            modifier = Modifier.padding(start = 8.dp)
          )
        }
      }
      // Reuses the theme's h3 style with the font size forced to 18sp, so the card title stays
      // smaller than a full heading.
      Text(
        text = article.diveDeeperTitle,
        modifier = Modifier.padding(vertical = 8.dp),
        style = MaterialTheme.typography.h3.copy(fontSize = 18.sp),
        color = MaterialTheme.colors.onBackground
      )
      Text(
        text = getRelativeTimeText(article.publishedAt),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.caption,
        color = MaterialTheme.colors.secondary
      )
    }
  }
}
