/*
 * Asks the speech API for an article's audio URL, retrying once a second until a content link
 * appears or about a minute has passed. Any failure other than cancellation is logged and turned
 * into null.
 */
package app.speech

import article.Article
import app.link.HttpUrl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.time.delay
import logging.Logger
import speech.SpeechApi
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration

class GenerateSpeechUrlUseCase(
    private val api: SpeechApi,
) {

    companion object {
        private val timeout = 60.seconds
    }

    suspend operator fun invoke(article: Article): HttpUrl? {
        return try {

            var speechUrl: HttpUrl? = null
            val startTime = System.currentTimeMillis().milliseconds

            do {

                // Elapsed time is taken before each request
                val elapsed = System.currentTimeMillis().milliseconds - startTime
                // Because elapsed is read first, one last request still runs past the limit: at 61
                // s elapsed, a missing link here leads to the break below.
                speechUrl = api.generateSpeechUrl(article.articleId).links.content?.href?.let { HttpUrl(it) }

                if (speechUrl == null) {
                    if (elapsed > timeout) {
                        Logger.appLogger.warn("Failed to generate speech URL due to timeout")
                        break
                    }
                    delay(1.seconds.toJavaDuration())
                }

            } while (speechUrl == null)

            Logger.appLogger.info("Speech URL was successfully generated: $speechUrl")

            speechUrl

        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as a
            // failed generation.
            if (e is CancellationException) throw e
            Logger.appLogger.error(e, "Failed to generate speech URL")
            null
        }
    }

}
