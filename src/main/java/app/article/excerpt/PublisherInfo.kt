/*
 * Shows a publisher as an optional 20dp icon followed by its name in upper case. Both are centered
 * vertically in a row whose width comes from the caller's modifier.
 */
package app.article.excerpt

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.ui.composables.CoilImage
import article.Publisher
import com.telridex.app.R

@Composable
fun PublisherInfo(
  publisher: Publisher,
  modifier: Modifier
) {
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    val icon = publisher.icon
    // Without an icon, the name still keeps its 8dp start padding from the row's edge.
    if (icon != null) {
      CoilImage(
        icon.url,
        width = 20.dp,
        height = 20.dp,
        contentDescription = stringResource(R.string.publisher_logo)
      )
    }
    // Long names wrap within the width set by the caller, then end in an ellipsis after two lines.
    Text(
      text = publisher.name.uppercase(),
      modifier = Modifier.padding(start = 8.dp),
      color = MaterialTheme.colors.surface,
      fontWeight = FontWeight.Medium,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      style = MaterialTheme.typography.caption
    )
  }
}
