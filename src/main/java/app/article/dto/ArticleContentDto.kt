package app.article.dto

import kotlinx.serialization.Serializable

/**
 * _embedded, id, publishedAt and shareUrl must be present. author and content may be null.
 */
@Serializable
data class ArticleContentDto(
    val _embedded: ArticleContentEmbeddedDto,
    val author: String?,
    val content: String?,
    val id: String,
    val publishedAt: String,
    val shareUrl: String
)
