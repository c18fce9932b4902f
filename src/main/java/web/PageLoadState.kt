package web

/**
 * How far the article WebView has loaded its page.
 */
sealed interface PageLoadState {
    object Loading : PageLoadState

    /**
     * fraction runs from 0 to 1.
     */
    data class Progress(val fraction: Float) : PageLoadState

    object Loaded : PageLoadState
}
