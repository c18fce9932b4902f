/*
 * Renders a 48 dp button for an article's audio, driven by an AudioListener. It collects the
 * listener's state and shows a spinner while loading or buffering, otherwise an icon taken from
 * that state, followed by the state's own text. A click sends an ArticlesPage event for the
 * article back to the listener, which then updates the state this button reads.
 */
package app.article.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.AudioListener
import app.audio.ListenState
import article.Article
import article.ArticlesPage

@Composable
fun ArticlePageAudioPlayer(
    article: Article,
    player: AudioListener,
    modifier: Modifier,
) {
    val playerState = player.collectListenState()
    val audioState = playerState.value
    // Loading and Buffering both count as busy and show the spinner; every other state shows its
    // icon.
    val isBuffering = audioState is ListenState.Buffering || audioState is ListenState.Loading
    TextButton(
        modifier = modifier.height(height = 48.dp),
        contentPadding = PaddingValues(all = 0.dp),
        onClick = { player.onPlayerEvent(ArticlesPage(article)) },
    ) {
        if (isBuffering) {
            // Sized 36 dp like the icon, so the text keeps its position when the spinner and the
            // icon swap.
            CircularProgressIndicator(
                modifier = Modifier.size(size = 36.dp).padding(all = 4.dp),
                strokeWidth = 2.dp,
            )
        } else {
            Icon(
                imageVector = getAudioState(playerState).icon(),
                contentDescription = null,
                modifier = Modifier.size(size = 36.dp),
                tint = MaterialTheme.colors.primary,
            )
        }
        Spacer(modifier = Modifier.width(width = 8.dp))
        // The label is the state's own text.
        val text = audioState.text.resolve()
        Text(
            text = text,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colors.primary,
        )
    }
}

/**
 * Returns the State's current value, the same ListenState already held in audioState.
 */
private fun getAudioState(audioState: State<ListenState>) = audioState.value
