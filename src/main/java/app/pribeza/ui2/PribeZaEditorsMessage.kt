/*
 * Shows the editor's message as HTML text in the Ivar text family, with links underlined in the
 * primary color. When highlighted, the message is inset by padding and drawn on a translucent
 * orange background; otherwise it simply spans the full width.
 */
package app.pribeza.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.html.HtmlText
import app.ui.theme.InklOrange as brandOrange
import app.ui.theme.createIvarTextFamily

@Composable
fun PribeZaEditorsMessage(
    message: String,
    highlighted: Boolean
) {
    val highlightColor = remember {
        // This is remembered without keys, so the 25%-alpha copy is made once and reused across
        // recompositions.
        Color.brandOrange.copy(alpha = 0.25f)
    }

    // Keeps every body1 attribute except the font family.
    val textStyle: TextStyle = MaterialTheme.typography.body1.copy(
        fontFamily = FontFamily.createIvarTextFamily()
    )
    val textColor = MaterialTheme.colors.onSurface

    var modifier = Modifier.fillMaxWidth()
    if (highlighted) {
        modifier = modifier.padding(16.dp)
        modifier = modifier.then(modifier.background(highlightColor))
    }

    // Links inside the HTML get their own span style; the rest of the text uses the color and
    // style set above.
    HtmlText(
        modifier = modifier,
        text = message,
        linkStyle = SpanStyle(
            color = MaterialTheme.colors.primary,
            textDecoration = TextDecoration.Underline
        ),
        color = textColor,
        style = textStyle
    )
}
