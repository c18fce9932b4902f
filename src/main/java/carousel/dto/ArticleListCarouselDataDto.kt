/*
 * Serializable list-carousel payload holding a heading, its display settings and the ordered list
 * of carousel entries.
 */
package carousel.dto

import app.explore.dto.ExploreDisplaySettingsDto
import kotlinx.serialization.Serializable

@Serializable
public data class ArticleListCarouselDataDto(
    public val heading: String,
    public val displaySettings: ExploreDisplaySettingsDto,
    public val items: List<ArticleListCarouselItemDto>,
)
