/*
 * Holds the feedback field's placeholder as one composable lambda that is created once and passed
 * by reference to the text field.
 */
package feedback.composable

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.getOnTertiaryColor
import com.telridex.app.R

object FeedbackSingletons {
    /**
     * The string and color are resolved on each composition, so they follow the current locale and
     * theme.
     */
    val feedbackHint = @Composable {
        Text(
            text = stringResource(R.string.feedback_text_hint),
            color = getOnTertiaryColor(MaterialTheme.colors),
            style = MaterialTheme.typography.body1,
        )
    }
}
