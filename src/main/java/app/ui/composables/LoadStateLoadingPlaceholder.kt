package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.text.UiText
import r5.g_2
import r5.u_2

/**
 * Draws a padded, centred box only for the b_2 and a_2 states of loadState.a(); any other state
 * draws nothing.
 */
@Composable
fun LoadStateLoadingPlaceholder(loadState: g_2, loadingText: UiText = UiText.Companion) {
    val state = loadState.a()
    if (state is u_2.b_2 || state is u_2.a_2) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Shows a spinner for b_2 and the resolved text for a_2.
            when (loadState.a()) {
                is u_2.b_2 -> CircularProgressIndicator()
                is u_2.a_2 -> Text(text = loadingText.resolveComposable())
                else -> {}
            }
        }
    }
}
