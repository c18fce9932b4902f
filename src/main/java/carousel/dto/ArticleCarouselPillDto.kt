/*
 * Gives a pill's label text together with its color settings.
 */
package carousel.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are required when decoding.
 */
@Serializable
@SerialName("com.telridex.app.feature_explore.data.remote.dto.shelf.ArticleCarouselPillDto")
data class ArticleCarouselPillDto(
    val text: String,
    val displaySettings: ArticleCarouselPillDisplaySettingsDto
)
