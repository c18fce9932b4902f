/*
 * Parses an HTML string into an AnnotatedString and shows it with Text. Colour, style, alignment
 * and weight are passed straight through, and the parse is cached across recompositions.
 */
package app.ui.html

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign

/**
 * Shows [text] parsed as HTML: its styles are kept and its links open when tapped, drawn in
 * [linkStyle] when one is given.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    fontWeight: FontWeight? = null,
    linkStyle: SpanStyle? = null,
) {
    // The parse is redone only when the text or the link style changes; other parameter changes
    // reuse the cached string.
    val annotatedText = remember(text, linkStyle) {
        // With no linkStyle, null is passed, and links keep the library's default styling.
        AnnotatedString.fromHtml(text, linkStyles = linkStyle?.let { TextLinkStyles(style = it) })
    }
    Text(
        text = annotatedText,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        style = style,
    )
}
