/*
 * Builds a plain-text ACTION_SEND intent wrapped in a chooser. The article variant joins its
 * default share message and share URL with a newline and sets the user extra to a fixed id.
 */
package app.android

import android.content.Intent
import article.Article

fun createArticleShareIntent(article: Article): Intent {
    val text = "${article.shareMessages.default}\n${article.shareUrl}"
    return createShareIntent(text, title = article.title, user = SHARE_USER_ID)
}

fun createShareIntent(
    text: String,
    title: String? = null,
    user: String? = null,
): Intent {
    // The flags after createChooser go on the chooser, not the inner send intent. NEW_TASK lets it
    // start from a non-activity context.
    return Intent()
        .setAction(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_TEXT, text)
        .putExtra(Intent.EXTRA_TITLE, title)
        .putExtra(Intent.EXTRA_USER, user)
        .setType("text/plain")
        .let { Intent.createChooser(it, null) }
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_DEBUG_LOG_RESOLUTION)
}

private const val SHARE_USER_ID = "newsreader"
