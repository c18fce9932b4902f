/*
 * Serializable wrapper for a section's embedded articles that maps the JSON keys "_embedded" and
 * "_links" onto the embedded and links properties.
 */
package app.section.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_section_pager.data.remote.dto.SectionEmbeddedArticlesDto")
data class SectionEmbeddedArticlesDto(
    @SerialName("_embedded")
    val embedded: SectionEmbeddedArticlesEmbeddedDto,
    @SerialName("_links")
    val links: SectionEmbeddedArticlesLinksDto
)
