/*
 * Polymorphic shelf variant, tagged article-carousel in serialized form, that wraps a single
 * carousel data payload.
 */
package carousel.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("article-carousel")
public data class ArticleCarouselShelfDto(
    public val data: ArticleCarouselDataDto,
) : ExploreShelfDto
