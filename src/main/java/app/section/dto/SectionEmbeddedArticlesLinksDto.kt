/*
 * Serializable link set for embedded section articles; if next is missing from decoded input, it
 * becomes null.
 */
package app.section.dto

import app.api.dto.LinkDto
import kotlinx.serialization.Serializable

@Serializable
data class SectionEmbeddedArticlesLinksDto(
    val self: LinkDto,
    val next: LinkDto? = null,
    val articlesContent: LinkDto
) {
    companion object
}
