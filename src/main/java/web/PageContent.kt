package web

/**
 * What the article WebView loads: built HTML with its base URL, or a web address.
 */
sealed interface PageContent {
    data class Html(val data: String, val baseUrl: String) : PageContent

    data class Url(val url: String) : PageContent
}
