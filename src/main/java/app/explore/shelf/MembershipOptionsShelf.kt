/*
 * Draws a membership shelf as an elevated card with a heading, a rich-text message and a
 * full-width call-to-action button. The button is the only interactive part: it calls onClick with
 * no arguments, and the caller decides what happens. All colors come from the Material theme. The
 * button uses the inverted colors so it stands out against the card surface.
 */
package app.explore.shelf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.html.HtmlText as RichText
import app.explore3.ExploreShelf
import app.ui.theme.getInvertedColor
import app.ui.theme.getOnInvertedColor

@Composable
internal fun MembershipOptionsShelf(
    shelf: ExploreShelf.MembershipOptionsShelf,
    onClick: () -> Unit,
) {
    // The 16dp padding is applied outside the Surface and again inside the Column, so the card is
    // inset from the screen and its content is inset from the card edge.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = shelf.heading,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.SemiBold)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The message goes through HtmlText, so its links get linkStyle (onSurface,
            // underlined) while plain text uses onBackground.
            RichText(
                text = shelf.message,
                linkStyle = SpanStyle(
                    color = MaterialTheme.colors.onSurface,
                    textDecoration = TextDecoration.Underline,
                ),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body1
            )

            Spacer(modifier = Modifier.height(16.dp))

            // A corner radius of 20dp on a 40dp-high button is half its height, which makes both
            // ends fully round.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth().height(40.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.getInvertedColor(),
                    contentColor = MaterialTheme.colors.getOnInvertedColor(),
                ),
            ) {
                Text(
                    text = shelf.callToAction,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
