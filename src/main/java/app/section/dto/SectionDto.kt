/*
 * Serializable shape of one section from the remote data: the JSON key "_embedded" maps to
 * embedded, while _links keeps its JSON name as the property name.
 */
package app.section.dto

import app.image.OptionalImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_section_pager.data.remote.dto.SectionDto")
data class SectionDto(
    val id: String,
    val name: String,
    val icon: OptionalImageDto,
    val showInMenu: Boolean,
    val defaultOrderIndex: Int,
    @SerialName("_embedded")
    val embedded: SectionEmbeddedDto,
    val _links: SectionLinksDto
)
