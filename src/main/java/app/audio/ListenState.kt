/*
 * Maps each speech player state to a label and an icon, so the UI reads both from the state alone.
 */
package app.audio

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector
import com.telridex.app.R
import models.TextResource
import kotlin.time.Duration

/**
 * The speech player's state as the listen banner and buttons show it; text is the label for the
 * state.
 */
sealed class ListenState(val text: TextResource) {
    object Idle : ListenState(TextResource.Resource(R.string.player_listen))
    object Loading : ListenState(TextResource.Resource(R.string.player_loading))
    /**
     * Buffering uses the same label as Loading, so the two look alike in the banner.
     */
    object Buffering : ListenState(TextResource.Resource(R.string.player_loading))
    /**
     * The label names the action a tap would take: while playing it reads pause, and while paused
     * it reads play.
     */
    data class Playing(val isPlaying: Boolean, val position: Duration) :
        ListenState(TextResource.Resource(if (isPlaying) R.string.player_pause else R.string.player_play))
    object Stopped : ListenState(TextResource.Resource(R.string.player_listen))

    /**
     * Only Playing changes the icon; every other state shows headphones.
     */
    fun icon(): ImageVector = when (this) {
        is Playing -> if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow
        else -> Icons.Filled.Headphones
    }
}
