/*
 * Serializable links for one section: its own link, its articles and article content.
 */
package app.section.dto

import app.api.dto.LinkDto
import kotlinx.serialization.Serializable

@Serializable
data class SectionLinksDto(
    val self: LinkDto,
    val articles: LinkDto,
    val articlesContent: LinkDto
) {
    companion object
}
