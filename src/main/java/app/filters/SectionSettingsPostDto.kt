/*
 * Serializable request body carrying the list of publisher section settings to send.
 */
package app.filters

import kotlinx.serialization.Serializable

@Serializable
data class SectionSettingsPostDto(
    val settings: List<PublisherSectionPostDto>
)
