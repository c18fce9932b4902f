/*
 * Wraps the list of articles embedded in an article list response.
 */
package app.article.dto

import kotlinx.serialization.Serializable

@Serializable
data class ArticleListEmbeddedDto(
    val articles: List<ArticleDto>
)
