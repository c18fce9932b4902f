/*
 * Wraps LoadingButton in a pill shape filled with the theme's inverted colour pair. The caller's
 * text, click handler, state and per-state labels are passed through unchanged. The defaults start
 * in LoadingButtonState.Default with empty loading and success labels, so a caller wanting a plain
 * button needs to pass only text and onClick.
 */
package app.referral.invites

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.composables.LoadingButton
import app.ui.composables.LoadingButtonState
import app.ui.theme.getInvertedColor
import app.ui.theme.getOnInvertedColor
import hidden.*

@Composable
fun InvertedPillButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: LoadingButtonState = LoadingButtonState.Default,
    loadingText: String = "",
    successText: String = ""
) {
    // Both colours are read from the current MaterialTheme colour scheme at composition, so they
    // follow whatever scheme is active.
    val backgroundColor = getInvertedColor(MaterialTheme.colorScheme)
    val textColor = getOnInvertedColor(MaterialTheme.colorScheme)

    // The fixed 44 dp height is chained after the caller's modifier. The 32 dp corner radius
    // exceeds half of that height (22 dp), so the ends render fully round.
    LoadingButton(
        state = state,
        text = text,
        loadingText = loadingText,
        successText = successText,
        onClick = onClick,
        modifier = modifier.height(44.dp),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
        shape = RoundedCornerShape(32.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor
        ),
        textStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.a())
    )
}
