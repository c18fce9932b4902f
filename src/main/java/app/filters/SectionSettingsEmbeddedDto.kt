package app.filters

import kotlinx.serialization.Serializable

/**
 * Filter Embedded DTO
 */
@Serializable
data class SectionSettingsEmbeddedDto(
  val publishers: List<PublisherDto>,
  val sections: List<FilterSectionDto>
)
