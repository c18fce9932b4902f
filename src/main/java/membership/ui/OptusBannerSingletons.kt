/*
 * Renders the managed membership banner message as padded text, with one span tinted in a theme
 * colour.
 */
package membership.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.telridex.app.R
import hidden.*

object OptusBannerSingletons {

    val lambdaOptusBannerText: @Composable () -> Unit = {
        // The message holds three "|"-separated parts; the middle one is highlighted.
        val parts = stringResource(R.string.my_membership_optus_managed_message).split("|")
        val annotated = buildAnnotatedString {
            // The string must split into at least three parts. With fewer, parts[1] or parts[2]
            // throws an index error, and any parts past the third are dropped. For "a|b|c", a and
            // c stay plain and b is coloured.
            append(parts[0])
            // Only the colour changes inside this span. Weight and alignment come from the Text
            // style below.
            withStyle(style = SpanStyle(color = MaterialTheme.colors.j())) {
                append(parts[1])
            }
            append(parts[2])
        }

        Text(
            modifier = Modifier.padding(16.dp),
            text = annotated,
            style = MaterialTheme.typography.a().copy(
                fontWeight = FontWeight.e(),
                textAlign = TextAlign.a(),
            ),
        )
    }
}
