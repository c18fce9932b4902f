package app.filters

import kotlinx.serialization.Serializable

/**
 * PublisherSectionPost DTO
 */
@Serializable
data class PublisherSectionPostDto(
  val publisherId: String,
  val sectionId: String
)
