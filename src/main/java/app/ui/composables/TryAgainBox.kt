/*
 * Shows a centered message in a padded box, with an optional retry button below it that runs the
 * given callback.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun TryAgainBox(
    text: String,
    modifier: Modifier = Modifier,
    tryAgainFunc: (() -> Unit)? = null
) {
    // The 16 dp padding is added after the caller's modifier, so it sits inside any size or
    // background the caller sets.
    Box(modifier = modifier.padding(16.dp), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = text, color = MaterialTheme.colors.onSurface)
            Spacer(Modifier.height(16.dp))
            // The button appears only when tryAgainFunc is non-null; the spacer above is laid out
            // either way, leaving a 16 dp gap under the text.
            tryAgainFunc?.let { f ->
                Button(onClick = f) { Text(stringResource(R.string.try_again)) }
            }
        }
    }
}
