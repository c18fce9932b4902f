/*
 * Serializable request body that sends an article reaction as a plain string.
 */
package app.article.dto

import kotlinx.serialization.Serializable

@Serializable
data class ArticleReactionRequestDto(
    val reaction: String
)
