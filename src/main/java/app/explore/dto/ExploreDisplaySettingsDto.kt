/*
 * Serializable display settings: treatment and item size as strings, two visibility flags, and
 * four light/dark color pairs built from ExploreColorDto.
 */
package app.explore.dto

import kotlinx.serialization.Serializable

@Serializable data class ExploreDisplaySettingsDto(
    val treatment: String,
    val itemSize: String,
    val showHeading: Boolean,
    val showItemTitle: Boolean,
    val textColor: ExploreColorDto,
    val backgroundColor: ExploreColorDto,
    val itemTextColor: ExploreColorDto,
    val itemBackgroundColor: ExploreColorDto
) {
    companion object
}
