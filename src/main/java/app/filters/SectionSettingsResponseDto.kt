/*
 * Serializable response holding a self link, an embedded block and the publisher section settings,
 * with underscored JSON keys.
 */
package app.filters

import app.image.SelfLinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionSettingsResponseDto(
    @SerialName("_links")
    val _links: SelfLinkDto,
    @SerialName("_embedded")
    val _embedded: SectionSettingsEmbeddedDto,
    val settings: List<PublisherSectionDto>
)
