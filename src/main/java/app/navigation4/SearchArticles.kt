/*
 * Suspending search that passes the query unchanged to ArticleRepository and returns its
 * ArticlesPage.
 */
package app.navigation4

import app.article2.ArticleRepository
import article.ArticlesPage

internal class SearchArticles(private val repository: ArticleRepository) {
    suspend fun search(query: String): ArticlesPage = repository.searchArticles(query)
}
