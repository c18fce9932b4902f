/*
 * Places content from ShareArticleButtonComposables in an icon button that passes each tap to
 * onClick.
 */
package app.article.buttons

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun ShareArticleButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick
    ) { ShareArticleButtonComposables.shareButtonContent() }
}
