/*
 * Shows a centered, vertically scrolling column for empty screens: a large image, a heading, a
 * secondary-coloured message, then optional caller content. EmptyPlaceholder builds the layout,
 * and EmptyState forwards to it with no extra content.
 */
package app.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.onTertiary as secondaryText

@Composable
fun EmptyPlaceholder(
    icon: Int,
    heading: String,
    message: String,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // The scroll modifier comes before padding, so the padding scrolls with the content, and short
    // screens can still reach the trailing content.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // icon must be a resource id that painterResource can load; the image is decorative and
        // has no content description.
        Image(
            painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(256.dp)
        )
        Spacer(Modifier.height(16.dp))
        Text(
            heading,
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Spacer(Modifier.height(16.dp))
        Text(
            message,
            color = MaterialTheme.colors.secondaryText,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Spacer(Modifier.height(16.dp))
        // Runs in the column's scope, so added children are centered like the rest; with the
        // default empty lambda, the spacer above is the last element.
        content()
    }
}

/**
 * [EmptyPlaceholder] under the name and parameter names the article lists use.
 */
@Composable
fun EmptyState(iconId: Int, headingString: String, detailString: String) =
    EmptyPlaceholder(iconId, headingString, detailString)
