/*
 * Renders a scrollable feedback form: a labeled single-line email field, a divider, then a
 * borderless multiline feedback field. Both fields show values from the screen model's collected
 * state and send every edit back through updateEmail or updateFeedback, so typed text appears only
 * once the model emits it again. One scroll state is shared by the Column and the feedback field's
 * change handler, which scrolls the form to its end as the text grows.
 */
package feedback.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.theme.getOnTertiaryColor
import app.ui.theme.getTertiaryColor
import com.telridex.app.R
import feedback3.FeedbackScreenModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun FeedbackContent(
    screenModel: FeedbackScreenModel,
    modifier: Modifier = Modifier,
) {
    // Reading state through delegation recomposes this function on each new emission from the
    // model, which refreshes both fields.
    val state by screenModel.collectState()
    // Tied to this composition, so scroll jobs launched from the handler are cancelled when the
    // form leaves the screen.
    val scope = rememberCoroutineScope()
    // The Column scrolls with this state, and the feedback handler reads and drives the same
    // state.
    val scrollState = rememberScrollState()

    Column(modifier = modifier.verticalScroll(scrollState)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.your_email),
                color = getOnTertiaryColor(MaterialTheme.colors),
                style = MaterialTheme.typography.body1,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // ImeAction.Next moves focus on from the email field, and autocorrect is off so
            // addresses are not altered.
            TextField(
                value = state.email,
                onValueChange = screenModel::updateEmail,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(autoCorrect = false, imeAction = ImeAction.Next),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent),
            )
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = getTertiaryColor(MaterialTheme.colors),
        )
        TextField(
            value = state.feedback,
            onValueChange = { feedback ->
                // Keep the end of the growing text in view while typing
                if (!scrollState.isScrollInProgress && feedback.contains(state.feedback)) {
                    // Reached only when no drag or fling is running and the old text is contained
                    // in the new one, e.g. "abc" to "abcd"; a deletion like "abc" to "ab" skips
                    // the scroll.
                    scope.launch {
                        // maxValue is read after this pause, so it can include height the new text
                        // adds once laid out.
                        delay(20.milliseconds)
                        scrollState.animateScrollTo(scrollState.maxValue)
                    }
                }
                screenModel.updateFeedback(feedback)
            },
            modifier = Modifier.fillMaxHeight(),
            placeholder = FeedbackSingletons.feedbackHint,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
    }
}
