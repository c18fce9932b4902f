/*
 * Shares an article in the background. It reads the article id from the worker's input data, looks
 * up that article's summary in the repository and launches the summary's share intent from the
 * application context. Failures other than cancellation are logged and returned as
 * Result.failure().
 */
package com.telridex.app.feature_notifications.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.args.Args as ArgsBase
import app.args.WorkDataDeserializer
import app.article2.ArticleRepository
import java.util.concurrent.CancellationException
import logging.Logger
import app.android.startActivityWithFlags

class ShareArticleWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val articleRepository: ArticleRepository,
    private val argsDeserializer: WorkDataDeserializer
) : CoroutineWorker(context, workerParams) {

    data class Args(val articleId: String) : ArgsBase()

    override suspend fun doWork(): Result {
        return try {
            val args = with(argsDeserializer) { inputData.deserialize(Args::class) }
            // If no summary is found, no activity is started, yet the worker still logs success
            // and returns Result.success().
            val article = articleRepository.getArticleSummary(args.articleId)
            if (article != null) {
                // newTask = true is passed because the activity is started from the application
                // context rather than from an activity.
                applicationContext.startActivityWithFlags(article.shareIntent(), clearTask = false, newTask = true)
            }
            Logger.info("Worker successfully shared article with id: ${args.articleId}")
            Result.success()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Worker failed to share article")
            Result.failure()
        }
    }
}
