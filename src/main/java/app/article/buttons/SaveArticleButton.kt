/*
 * Shows a bookmark icon, filled when saved is true and outlined otherwise, and passes each tap to
 * onClick; it never changes saved itself, so the caller must flip it for the icon to change.
 */
package app.article.buttons

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

@Composable
fun SaveArticleButton(
    saved: Boolean,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick
    ) {
        Icon(
            if (saved) Icons.Default.Bookmark else Icons.Default.BookmarkBorder,
            contentDescription = stringResource(R.string.bookmark)
        )
    }
}
