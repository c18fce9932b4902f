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
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.ui.text.UiText

/**
 * Draws a padded, centred box only for the Loading and Error states of loadState.append; any
 * other state draws nothing.
 */
@Composable
fun LoadStateLoadingPlaceholder(loadState: CombinedLoadStates, loadingFailedText: UiText) {
    val state = loadState.append
    if (state is LoadState.Loading || state is LoadState.Error) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Shows a spinner for Loading and the resolved text for Error.
            when (loadState.append) {
                is LoadState.Loading -> CircularProgressIndicator()
                is LoadState.Error -> Text(text = loadingFailedText.resolve())
                else -> {}
            }
        }
    }
}
