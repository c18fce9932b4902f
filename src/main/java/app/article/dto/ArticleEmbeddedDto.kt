/*
 * Serializable embedded block holding an article's publisher; tags and authors may be null here,
 * unlike in the content block.
 */
package app.article.dto

import app.authors.dto.AuthorDto
import app.filters.PublisherDto
import kotlinx.serialization.Serializable
import tags.dto.TagDto

@Serializable
data class ArticleEmbeddedDto(
    val publisher: PublisherDto,
    val tags: List<TagDto>?,
    val authors: List<AuthorDto>?
)
