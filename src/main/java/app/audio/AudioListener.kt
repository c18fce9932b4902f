package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.navigation6.AnalyticsContext
import article.ArticlesPage

interface AudioListener {
    @Composable
    fun collectListenState(): State<ListenState>

    fun setPlayerState(page: ArticlesPage, resetPlayer: Boolean)
    fun onPlayerEvent(page: ArticlesPage)
    fun onStopAudio(clear: Boolean = false)
    fun setAnalyticsContext(
        analyticsContext: AnalyticsContext
    )
}
