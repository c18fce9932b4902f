/*
 * Serializable author links: self, the author's articles, and follow.
 */
package app.authors.dto

import app.api.dto.LinkDto
import kotlinx.serialization.Serializable

@Serializable
data class AuthorLinksDto(
    val self: LinkDto,
    val articles: LinkDto,
    val follow: LinkDto,
)
