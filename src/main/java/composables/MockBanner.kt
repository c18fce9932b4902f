/*
 * Draws a full-width 48dp placeholder bar on the theme's tertiary color, with a spinning progress
 * indicator followed by a text label; MainContent uses it for its mock app bars.
 */
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.tertiary as bannerBackground
import hidden.*

@Composable
fun MockBanner(text: String) {
    // Children are centered vertically, so the 32dp indicator sits in the middle of the 48dp bar,
    // leaving 8dp above and below.
    Row(
        modifier = Modifier.then(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.bannerBackground)
                .height(48.dp)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(32.dp))
        CircularProgressIndicator(modifier = Modifier.size(32.dp))
        // Equal 32dp gaps before and after the indicator separate it from the bar's start edge and
        // from the text.
        Spacer(modifier = Modifier.width(32.dp))
        Text(
            text = text,
            color = MaterialTheme.colors.e,
            style = MaterialTheme.typography.a
        )
    }
}
