package carousel.dto

import app.explore.dto.ExploreImageDto
import cs.h_2
import kotlinx.serialization.Serializable

@Serializable
public data class ArticleListCarouselItemDto(
    public val title: String,
    public val image: ExploreImageDto,
    public val analyticsData: h_2,
    public val _articlesURL: String,
)
