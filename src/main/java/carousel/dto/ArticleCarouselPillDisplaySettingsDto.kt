/*
 * Pairs the text and background colors used to style a carousel pill.
 */
package carousel.dto

import app.explore.dto.ExploreColorDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays fixed even if the class is moved or renamed.
 */
@Serializable
@SerialName("com.telridex.app.feature_explore.data.remote.dto.shelf.ArticleCarouselPillDisplaySettingsDto")
data class ArticleCarouselPillDisplaySettingsDto(
    val textColor: ExploreColorDto,
    val backgroundColor: ExploreColorDto
)
