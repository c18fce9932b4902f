/*
 * Links for an article list: self is required, while next and articlesContent may be null.
 */
package app.article.dto

import app.api.dto.LinkDto
import kotlinx.serialization.Serializable

@Serializable
data class ArticleListLinksDto(
    val self: LinkDto,
    val next: LinkDto?,
    val articlesContent: LinkDto?
)
