/*
 * Provides the content lambda for a share button: a filled share icon whose accessibility label is
 * the share_article string, resolved at composition.
 */
package app.article.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

object ShareArticleButtonComposables {

    val shareButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = stringResource(R.string.share_article)
        )
    }
}
