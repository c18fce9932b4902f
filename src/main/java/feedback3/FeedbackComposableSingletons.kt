/*
 * Holds the send button's label as one stored composable lambda, so callers reuse the same
 * instance on every composition.
 */
package feedback3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

internal object FeedbackComposableSingletons {

    // Label of the feedback send button.
    val sendButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.feedback_send))
    }
}
