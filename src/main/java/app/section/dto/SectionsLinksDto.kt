/*
 * Serializable links for the section collection: its own link and article content.
 */
package app.section.dto

import app.api.dto.LinkDto
import kotlinx.serialization.Serializable

@Serializable
data class SectionsLinksDto(val self: LinkDto, val articlesContent: LinkDto) {
    companion object
}
