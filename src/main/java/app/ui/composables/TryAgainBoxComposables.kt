package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

/**
 * Passes the R.string.try_again text, resolved through stringResource, to Text.
 */
object TryAgainBoxComposables {

    /**
     * Lambda 1
     */
    val tryAgainText: @Composable RowScope.() -> Unit = {
                Text(stringResource(
                    R.string.try_again
                ))
        }
}
