/*
 * Loads an article's content from ArticleRepository by its id and logs how long the call took. It
 * wraps the outcome in a Result, so callers receive failures as values instead of exceptions.
 */
package article.page

import app.article2.ArticleRepository
import article.Article
import article.ArticleContent
import logging.Logger
import java.util.concurrent.CancellationException

class GetArticleContentUseCase(private val repository: ArticleRepository) {

    suspend operator fun invoke(article: Article): Result<ArticleContent> {
        val articleId = article.articleId
        return try {
            val operation = "Retrieving content for article with id: $articleId"
            val start = System.currentTimeMillis()
            val result = repository.getArticleContent(articleId)
            Logger.debug("<<$operation>> operation took: ${System.currentTimeMillis() - start}ms")
            Result.success(result)
        } catch (e: Exception) {
            // Cancellation is rethrown instead of wrapped, so the coroutine stops instead of
            // reporting a failed load.
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to retrieve content for article with id: $articleId")
            Result.failure(e)
        }
    }
}
