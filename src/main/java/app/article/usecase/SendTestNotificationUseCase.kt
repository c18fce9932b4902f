/*
 * Asks the server to send a test notification for an article. The user is told by snackbar whether
 * it worked, and the outcome is logged. Errors are caught and shown as a generic message;
 * cancellation is still rethrown.
 */
package app.article.usecase

import logging.Logger as AppLogger
import app.main.usecases.SnackbarUseCase
import models.TextResource
import article.Article
import article.remote.ArticleApi
import com.telridex.app.R
import kotlinx.coroutines.CancellationException

class SendTestNotificationUseCase(
    private val api: ArticleApi,
    private val showSnackbar: SnackbarUseCase,
) {
    suspend operator fun invoke(article: Article) {
        val articleId = article.articleId
        try {
            api.sendTestNotification(articleId)
            AppLogger.info("Successfully sent notification for article id: " + articleId)
            showSnackbar.showSnackbar(TextResource.Resource(R.string.send_test_notification_success))
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's coroutine can stop, with no snackbar shown.
            if (e is CancellationException) throw e
            AppLogger.error(e, "Failed to send notification for article id: " + articleId)
            showSnackbar.showSnackbar(TextResource.Resource(R.string.unexpected_error_occurred))
        }
    }
}
