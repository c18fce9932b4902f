/*
 * Serializable publisher record pairing a display name with an icon image descriptor.
 */
package carousel.dto

import app.explore.dto.ExploreImageDto
import kotlinx.serialization.Serializable

@Serializable
public data class ArticleCarouselPublisherDto(
    public val name: String,
    public val icon: ExploreImageDto,
)
