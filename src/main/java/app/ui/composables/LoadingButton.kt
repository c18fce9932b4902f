package app.ui.composables

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.InklGreen as successColor

/**
 * A button that crossfades between its default state, a loading state with a
 * CircularProgressIndicator and a success state.
 *
 * @param state Current state of the button
 * @param text Button text to display in default state
 * @param loadingText Text to display next to the progress indicator in loading state
 * @param successText Text to display in success state
 * @param onClick Callback invoked when button is clicked
 * @param modifier Modifier to be applied to the crossfade and to each state's content
 * @param successTextColor Color of the text in success state
 * @param contentPadding Padding inside the button
 * @param shape Shape of the button
 * @param colors ButtonColors for the button
 * @param textStyle TextStyle to apply to the texts
 * @param enabled Whether the button is enabled
 */
@Composable
fun LoadingButton(
    state: LoadingButtonState,
    text: String,
    loadingText: String,
    successText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    successTextColor: Color = Color.successColor,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shape: Shape = MaterialTheme.shapes.small,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    textStyle: TextStyle = LocalTextStyle.current,
    enabled: Boolean = true
) {
    // Content must switch on currentState, not state, so the outgoing state keeps drawing its own
    // content while the fade runs.
    Crossfade(targetState = state, modifier = modifier) { currentState ->
        Box(contentAlignment = Alignment.Center) {
            when (currentState) {
                LoadingButtonState.Default -> {
                    // onClick and enabled are used only here; Loading and Success draw no button,
                    // so taps while loading or after success do nothing.
                    Button(
                        onClick = onClick,
                        modifier = modifier,
                        enabled = enabled,
                        shape = shape,
                        colors = colors,
                        contentPadding = contentPadding
                    ) {
                        // Long labels are cut to a single line instead of wrapping.
                        Text(
                            text = text,
                            maxLines = 1,
                            style = textStyle,
                        )
                    }
                }

                LoadingButtonState.Loading -> {
                    Row(
                        modifier = modifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Fills the Row's height, so its size follows whatever height modifier
                        // gives the row.
                        CircularProgressIndicator(
                            modifier = Modifier.fillMaxHeight()
                        )
                        // With an empty or whitespace-only loadingText, only the indicator is
                        // shown, without the 16 dp gap.
                        if (loadingText.isNotBlank()) {
                            Spacer(modifier = Modifier.width(16.dp))
                            Text(
                                text = loadingText,
                                style = textStyle,
                            )
                        }
                    }
                }

                LoadingButtonState.Success -> {
                    Box(
                        modifier = modifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // The color argument takes precedence over any color set in textStyle, so
                        // success text always uses successTextColor.
                        Text(
                            text = successText,
                            color = successTextColor,
                            textAlign = TextAlign.Center,
                            style = textStyle,
                        )
                    }
                }
            }
        }
    }
}
