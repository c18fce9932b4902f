package app.article.mapping

import article.Article
import article.ArticleResult

/**
 * The articles of a list of results, in order; advertisements are left out.
 */
fun List<ArticleResult>.toArticles(): List<Article> =
    filterIsInstance<ArticleResult.Success>().map { it.value }
