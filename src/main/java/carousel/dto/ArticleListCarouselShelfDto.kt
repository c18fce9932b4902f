/*
 * Polymorphic shelf variant, tagged article-list-carousel in serialized form, that wraps one
 * list-carousel data payload.
 */
package carousel.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("article-list-carousel")
public data class ArticleListCarouselShelfDto(
    public val data: ArticleListCarouselDataDto,
) : ExploreShelfDto
