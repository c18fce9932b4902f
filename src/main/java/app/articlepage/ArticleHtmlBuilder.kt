/*
 * Fills the raw article_template resource with the text direction, the theme and font-size
 * classes, an optional dark selection style, the publisher id and the article's content HTML.
 * Before insertion, Jsoup parses the content, and each figure image whose src starts with "http"
 * gets an onClick that calls Android.openImageActivity with the src and the URL-encoded caption.
 * Any exception while patching falls back to the unpatched content.
 */
package app.articlepage

import android.content.Context
import app.android.readRawText
import app.android.urlEncode
import article.Article
import article.ArticleContent
import com.telridex.app.R
import logging.Logger
import org.jsoup.Jsoup

/**
 * Builds HTML document from article content.
 */
internal object ArticleHtmlBuilder {
    /**
     * Returns the finished page string, reading the template resource again on each call.
     */
    fun buildHtml(
        context: Context,
        article: Article,
        articleContent: ArticleContent,
        textSize: Int,
        isDarkTheme: Boolean,
    ): String {
        Logger.appLogger.debug("Making article html for id: ${article.articleId}")

        val nightModeClass = if (isDarkTheme) "night-mode" else ""
        val fontSizeClass = "inkl-font-size-$textSize"
        // With isDarkTheme false and textSize 3, this gives " inkl-font-size-3", including the
        // leading space.
        val htmlClass = nightModeClass + " " + fontSizeClass
        val selectionStyle = if (isDarkTheme) {
            "<style> ::selection { background: #0052b6; color: #FFFFFF; } </style>"
        } else ""

        // Null content skips patching and later becomes an empty %content% substitution.
        val patchedContentHtml = articleContent.content?.let { contentHtml ->
            try {
                val document = Jsoup.parse(contentHtml)

                document.select("figure").forEach { figure ->
                    val img = figure.selectFirst("img")
                    if (img == null) {
                        Logger.appLogger.info("No img tag was found inside a figure tag: ${article.articleId}")
                        return@forEach
                    }
                    val src = img.attr("src")
                    if (src.isEmpty()) {
                        Logger.appLogger.warn("Encountered img tag without src in: ${article.articleId}")
                        return@forEach
                    }

                    // Relative, data or other sources without the "http" prefix get no click
                    // handler.
                    if (!src.startsWith("http") && !src.startsWith("https")) {
                        Logger.appLogger.warn("Encountered img tag with non HTTP(S) schema.")
                        return@forEach
                    }
                    // A missing figcaption gives an empty caption; caption text is URL-encoded
                    // before it goes into the JS call.
                    val caption =
                        figure.selectFirst("figcaption")?.text()?.urlEncode()
                            .orEmpty()
                    // Escape the URL so it stays inside the single-quoted JS string literal
                    val jsSafeSrc = src.replace("\\", "\\\\").replace("'", "\\'")
                    // Setting the attribute replaces any onClick the img already had.
                    img.attr("onClick", "Android.openImageActivity('$jsSafeSrc', '$caption')")
                }

                // Only the body's inner HTML is kept, so the head that Jsoup adds during parsing
                // is dropped.
                document.body().html()
            } catch (e: Exception) {
                Logger.appLogger.error(e, "Error patching img tags of an article with id: ${article.articleId}")
                // Use the original content as fallback
                articleContent.content
            }
        }

        // String.replace substitutes every occurrence of each placeholder in the template, not
        // just the first.
        val articleHtml = context.readRawText(R.raw.article_template)
            .replace("%language_direction%", article.languageDirection.code)
            .replace("%html_class%", htmlClass)
            .replace("%style%", selectionStyle)
            .replace("%publisher_id%", article.publisher.id)
            .replace("%content%", patchedContentHtml ?: "")

        return articleHtml
    }
}
