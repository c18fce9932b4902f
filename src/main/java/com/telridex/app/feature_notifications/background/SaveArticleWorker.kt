/*
 * Saves an article in the background by reading Args from the worker's input data and adding that
 * article id to the repository's saved articles. Any failure except cancellation is logged and
 * returned as Result.failure(), so WorkManager does not retry it.
 */
package com.telridex.app.feature_notifications.background

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.args.Args as ArgsBase
import app.args.WorkDataDeserializer
import app.article2.ArticleRepository
import java.util.concurrent.CancellationException
import logging.Logger

class SaveArticleWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val articleRepository: ArticleRepository,
    private val argsDeserializer: WorkDataDeserializer
) : CoroutineWorker(context, workerParams) {

    data class Args(val articleId: String) : ArgsBase()

    override suspend fun doWork(): Result {
        return try {
            // The input data must hold what the receiver serialized from this Args; a missing or
            // mismatched articleId throws here and ends in failure.
            val args = with(argsDeserializer) { inputData.deserialize(Args::class) }
            articleRepository.addSavedArticle(args.articleId)
            // Posts an empty task to the main looper
            Handler(Looper.getMainLooper()).post {
            }
            Logger.info("Worker successfully saved article with id: ${args.articleId}")
            Result.success()
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopped work is not reported as a failure.
            if (e is CancellationException) throw e
            Logger.error(e, "Worker failed to save article")
            Result.failure()
        }
    }
}
