/*
 * Serializable filter section with its links, icon, name, default ordering index and menu
 * visibility flag.
 */
package app.filters

import app.image.ImageDto
import app.image.SelfLinkDto
import kotlinx.serialization.Serializable

@Serializable
data class FilterSectionDto(
    val _links: SelfLinkDto,
    val defaultOrderIndex: Int,
    val icon: ImageDto,
    val id: String,
    val name: String,
    val showInMenu: Boolean
) { companion object }
