/*
 * Serializable embedded block of an article's content, holding tag and author lists that must not
 * be null.
 */
package app.article.dto

import app.authors.dto.AuthorDto
import kotlinx.serialization.Serializable
import tags.dto.TagDto

@Serializable
data class ArticleContentEmbeddedDto(
    val tags: List<TagDto>,
    val authors: List<AuthorDto>
)
