/*
 * Serializable author record holding an id, a name and links.
 */
package app.authors.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthorDto(
    val id: String,
    val name: String,
    val _links: AuthorLinksDto,
)
