package app.filters

import kotlinx.serialization.Serializable

/**
 * PublisherSection DTO
 */
@Serializable
data class PublisherSectionDto(
  val publisherId: String,
  val sectionId: String,
  val enabled: Boolean
)
