/*
 * Handles a tap on the share or save button of an expanded article notification. It reads Args
 * from the launching intent, dismisses the notification by its Android id, and then either shares
 * the article summary or saves the article through ArticleRepository. After that the activity
 * finishes, so each launch performs at most one action.
 */
package com.telridex.app.feature_notifications.ui

import android.os.Bundle
import app.android.createArticleShareIntent
import app.android.showErrorToast
import app.android.showSuccessToast
import app.args.ActivityArgs
import app.args.ActivityArgsReader
import app.article2.ArticleRepository
import app.notifications.model.NotificationData
import app.notifications.model.SingletonParcelable
import com.telridex.app.R
import com.onesignal.OneSignal
import logging.Logger
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import javax.inject.Inject

class NotificationActionHandlerActivity : BaseActivity() {

    @Inject
    lateinit var articleRepository: ArticleRepository

    @Inject
    lateinit var argsDeserializer: ActivityArgsReader

    /**
     * NotificationServiceExtension builds these for each button. notificationId is the Android
     * notification id, button tells share from save, and data carries the article id.
     */
    data class Args(
        val notificationId: Int,
        val button: SingletonParcelable,
        val data: NotificationData,
    ) : ActivityArgs(NotificationActionHandlerActivity::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Reads the Args back from this activity's intent. This runs before the coroutine, so a
         * failure to read them is outside the try below.
         */
        val args = with(argsDeserializer) { fromIntent(Args::class) }
        Logger.appLogger.debug("Received notification action. Args: $args")

        /**
         * The action runs in lifecycleScope, so the main thread is not blocked while the repository
         * call waits; finish() always comes after it, whether it succeeded, failed or had no article id.
         */
        lifecycleScope.launch {
            try {
                val button = args.button
                val data = args.data
                val articleId = data.articleId
                // The notification is dismissed first, so it goes away even when the article id is
                // null or the action fails.
                OneSignal.Notifications.removeNotification(args.notificationId)

                if (articleId == null) {
                    Logger.appLogger.warn("Article id is null")
                } else when (button) {

                    SingletonParcelable.FirstSingleton -> {
                        // Share button pressed
                        val article = articleRepository.getArticleSummary(articleId)
                        // A null summary ends the action without any message, and finish() still
                        // runs.
                        if (article != null) {
                            startActivity(createArticleShareIntent(article))
                        }
                    }

                    SingletonParcelable.SecondSingleton -> {
                        // Save button pressed
                        articleRepository.addSavedArticle(articleId)
                        // The toast appears only when addSavedArticle returns without throwing. A
                        // failure goes to the catch and shows the error toast instead.
                        showSuccessToast(R.string.saved)
                    }

                    else -> {
                        // Nothing to do for other buttons
                    }
                }
            } catch (e: Exception) {
                // Cancellation, for example when lifecycleScope is cancelled with the activity, is
                // rethrown so the coroutine stops without an error toast; finish() is skipped in
                // that case.
                if (e is CancellationException) throw e
                showErrorToast(R.string.unexpected_error_occurred)
                Logger.appLogger.error(e, "Failed to process notification action")
            }
            finish()
        }
    }
}
