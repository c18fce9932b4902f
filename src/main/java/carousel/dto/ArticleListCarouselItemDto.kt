/*
 * One serializable list-carousel entry holding a title, an image, analytics data and the
 * _articlesURL string.
 */
package carousel.dto

import app.explore.dto.ExploreImageDto
import kotlinx.serialization.Serializable

@Serializable
public data class ArticleListCarouselItemDto(
    public val title: String,
    public val image: ExploreImageDto,
    public val analyticsData: AnalyticsData,
    public val _articlesURL: String,
)
