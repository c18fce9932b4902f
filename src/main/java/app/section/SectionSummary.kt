package app.section

import article.Image
import section.sequence.dto.SectionSummaryDto

data class SectionSummary(
    val id: String,
    val name: String,
    val icon: Image?,
    val showInMenu: Boolean,
    val defaultOrderIndex: Int,
) {
    /**
     * Copies fields straight from the DTO. Icon is whatever Image.fromNullableDto gives for
     * dto.icon, and may be null.
     */
    constructor(dto: SectionSummaryDto) : this(
        id = dto.id,
        name = dto.name,
        icon = Image.fromNullableDto(dto.icon),
        showInMenu = dto.showInMenu,
        defaultOrderIndex = dto.defaultOrderIndex,
    )
}
