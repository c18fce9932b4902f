package web

/**
 * How far the article WebView has loaded its page.
 */
sealed interface ArticleSource {
    object Loading : ArticleSource

    /**
     * fraction runs from 0 to 1.
     */
    data class Progress(val fraction: Float) : ArticleSource

    object Loaded : ArticleSource
}
