/*
 * Describes one carousel entry with its title, image, publisher, pill, timestamp and analytics
 * data.
 */
package carousel.dto

import app.explore.dto.ExploreImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so all must be present in the input, and time decodes as a
 * kotlinx-datetime Instant.
 */
@Serializable
@SerialName("com.telridex.app.feature_explore.data.remote.dto.shelf.ArticleCarouselItemDto")
data class ArticleCarouselItemDto(
    val title: String,
    val image: ExploreImageDto,
    val publisher: ArticleCarouselPublisherDto,
    val pill: ArticleCarouselPillDto,
    val time: kotlinx.datetime.Instant,
    val analyticsData: AnalyticsData,
)
