/*
 * Serializable sections response that holds the _embedded and _links JSON objects under a fixed
 * serial name that differs from its package.
 */
package app.section.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_section_pager.data.remote.dto.SectionsResponseDto")
data class SectionsResponseDto(
    @SerialName("_embedded") val embedded: SectionsEmbeddedDto,
    @SerialName("_links") val links: SectionsLinksDto,
)
