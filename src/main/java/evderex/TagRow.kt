/*
 * Renders one tag as a clickable row above a full-width divider, holding the tag's name, an
 * optional subtitle and a follow checkbox. A tap on the row goes to onTagClick, while the checkbox
 * goes to the delegate, so opening a tag and following it take separate paths.
 */
package evderex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.InklColors
import app.ui.theme.Spacing
import tags2.TagDelegate
import tagmodel.Tag
import hidden.*

@Composable
fun TagRow(
    tag: Tag,
    modifier: Modifier = Modifier,
    delegate: TagDelegate,
    onTagClick: (Tag) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // Clickable comes before padding, so the tap area includes the horizontal padding; the
        // checkbox handles its own clicks, so tapping it does not also open the tag.
        Row(
            modifier =
                Modifier
                    .clickable {
                        onTagClick(tag)
                    }.padding(horizontal = Spacing.Small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name whatever width is left after the subtitle, spacers and
            // checkbox are measured. With one line and Ellipsis, a long name is cut short instead
            // of pushing the checkbox off the row.
            Text(
                text = tag.name,
                modifier = Modifier.padding(4.dp).weight(1f),
                color = MaterialTheme.colors.l(),
                fontSize = 14.sp,
                fontWeight = FontWeight.a(),
                textDecoration = TextDecoration.d(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(12.dp))
            // A null subtitle emits no text, but both spacers still apply, leaving 12dp plus
            // Spacing.ExtraSmall before the checkbox.
            tag.subtitle?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colors.l(),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.b(),
                )
            }
            Spacer(modifier = Modifier.width(Spacing.ExtraSmall))
            // The delegate owns the followed state: it is read here and updated through
            // toggleFollow with the tag alone.
            TagCheckbox(
                checked = delegate.isFollowed(tag),
                onCheckedChange = {
                    delegate.toggleFollow(tag)
                },
            )
        }
        // The divider spans the full width under the row and separates it from whatever is laid
        // out below.
        Divider(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(InklColors.getTertiaryColor(MaterialTheme.colors)),
        )
    }
}
