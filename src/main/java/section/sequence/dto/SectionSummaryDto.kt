/*
 * Describes one section: its ID, name, icon, menu visibility, default order index and links.
 */
package section.sequence.dto

import app.image.OptionalImageDto
import app.image.SelfLinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only _links is renamed, so every other property uses its Kotlin name as its JSON key.
 */
@Serializable
data class SectionSummaryDto(
    val id: String,
    val name: String,
    val icon: OptionalImageDto,
    val showInMenu: Boolean,
    val defaultOrderIndex: Int,
    @SerialName("_links")
    val _links: SelfLinkDto,
)
