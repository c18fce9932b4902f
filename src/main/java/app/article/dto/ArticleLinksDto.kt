/*
 * Serializable article links, where the speech link may be null.
 */
package app.article.dto

import app.api.dto.LinkDto
import kotlinx.serialization.Serializable

@Serializable
data class ArticleLinksDto(
    val speech: LinkDto?
)
