package app.filters

import app.image.OptionalImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Publisher DTO
 */
@Serializable
data class PublisherDto(
  @SerialName("_links")
  val links: FilterPublisherLinksDto,
  val icon: OptionalImageDto,
  val iconRounded: OptionalImageDto?,
  val id: String,
  val locked: Boolean,
  val logo: OptionalImageDto,
  val logoNight: OptionalImageDto,
  val logoBackgroundColor: String,
  val logoBackgroundColorNight: String,
  val name: String,
  val shareName: String,
  val showInMenu: Boolean
)
