/*
 * Routes a tapped WebView link. Article links on the reader.example host open through
 * NavigateToArticleUseCase, and other http or https links open in a custom tab. Anything else goes
 * to the caller's fallback, whose Boolean is returned unchanged.
 */
package article.page

import android.net.Uri
import android.webkit.WebResourceRequest
import app.article.usecase.NavigateToArticleUseCase
import app.launch.DeepLinkProcessor
import app.link.HttpUrl
import app.main.usecases.UrlNavigationUseCase
import app.navigation6.AnalyticsContext
import logging.Logger

class OpenUrlUseCase(
    private val openIxdaDexScreen: NavigateToArticleUseCase,
    private val openWebPageScreen: UrlNavigationUseCase,
) {

    /**
     * Returns the last path segment only when the host contains reader.example and the segment
     * before it is in DeepLinkProcessor.topLevelPaths. For /a/b, a is checked and b returned; a
     * one-segment path gives null.
     */
    private fun extractArticleId(url: Uri): String? {
        if (url.host?.contains("reader.example") != true) return null

        val pathSegments = url.pathSegments
        val potentialPath = pathSegments.getOrNull(pathSegments.size - 2) ?: return null

        return if (potentialPath in DeepLinkProcessor.topLevelPaths) url.lastPathSegment
        else null
    }

    /**
     * Process a link that is clicked inside the WebView (an <a href> tag).
     *
     * @param request a WebResourceRequest that contains the URL.
     */
    suspend operator fun invoke(
        request: WebResourceRequest?,
        fallback: () -> Boolean,
        analyticsContext: AnalyticsContext
    ): Boolean {
        if (request == null) return fallback()

        Logger.debug("Received url loading with request: ${request.url}")

        val url = request.url ?: return fallback()
        val isGesture = request.hasGesture()

        // Links not started by a user gesture, or with no scheme, are left to fallback.
        if (!isGesture || url.scheme == null) return fallback()

        // links whose parent path segment is a known top-level path open in the article pager
        extractArticleId(url)?.let { id ->
            Logger.debug("Found article URL: '${request.url}'")
            openIxdaDexScreen.openArticle(id, analyticsContext)
            return true
        }

        if (request.url?.scheme != "http" && request.url?.scheme != "https") return fallback()

        val urlString = request.url.toString()
        // Reached only when extractArticleId found no id; everything after the last /news/ becomes
        // the article id.
        if (urlString.contains("www.reader.example") && urlString.contains("/news/")) {
            val articleId = urlString.split("/news/").last()
            openIxdaDexScreen.openArticle(articleId, analyticsContext)
        } else {
            openWebPageScreen.openInCustomTab(HttpUrl(urlString), true, analyticsContext)
        }
        return true
    }

}
