/*
 * Declares the contract for audio playback: a composable stream of listen state, queuing pages,
 * player events, stopping audio and setting analytics context.
 */
package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.navigation6.AnalyticsContext
import article.ArticlesPage

interface AudioListener {
    @Composable
    fun collectListenState(): State<ListenState>

    fun queuePage(page: ArticlesPage, isFirstPlay: Boolean)
    fun onPlayerEvent(page: ArticlesPage)
    fun onStopAudio(analyticsEnd: Boolean = false)
    fun setAnalyticsContext(
        analyticsContext: AnalyticsContext
    )
}
