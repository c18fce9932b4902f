/*
 * Converts a display-settings DTO into a model whose treatment and item size are sealed values
 * instead of raw strings, copying the heading flag, item-title flag and four colours unchanged.
 */
package app.explore3

import app.explore.dto.ExploreColorDto
import app.explore.dto.ExploreDisplaySettingsDto

data class ExploreDisplaySettings(
    val treatment: Treatment,
    val itemSize: ItemSize,
    val showHeading: Boolean,
    val textColor: ExploreColorDto,
    val backgroundColor: ExploreColorDto,
    val showItemTitle: Boolean,
    val itemTextColor: ExploreColorDto,
    val itemBackgroundColor: ExploreColorDto,
) {
    /**
     * Unknown treatment or size strings never throw here; they resolve to SquareIcons and Regular.
     */
    constructor(dto: ExploreDisplaySettingsDto) : this(
        treatment = Treatment.fromValue(dto.treatment),
        itemSize = ItemSize.fromValue(dto.itemSize),
        showHeading = dto.showHeading,
        textColor = dto.textColor,
        backgroundColor = dto.backgroundColor,
        showItemTitle = dto.showItemTitle,
        itemTextColor = dto.itemTextColor,
        itemBackgroundColor = dto.itemBackgroundColor,
    )
}
