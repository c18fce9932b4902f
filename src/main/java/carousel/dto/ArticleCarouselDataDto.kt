/*
 * Carries a carousel's heading, display settings, items and articles URL for serialization.
 */
package carousel.dto

import app.explore.dto.ExploreDisplaySettingsDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each one is required when decoding.
 */
@Serializable
@SerialName("com.telridex.app.feature_explore.data.remote.dto.shelf.ArticleCarouselDataDto")
data class ArticleCarouselDataDto(
    val heading: String,
    val displaySettings: ExploreDisplaySettingsDto,
    val items: List<ArticleCarouselItemDto>,
    val _articlesURL: String
)
