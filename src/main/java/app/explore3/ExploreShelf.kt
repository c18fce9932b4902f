/*
 * Maps each shelf DTO from the explore feed to a sealed set of shelf models, one per known DTO
 * subtype plus a placeholder for unknown ones. ShelfFactory.create is the entry point: it
 * dispatches on the DTO's runtime type and calls the matching secondary constructor, which lifts
 * fields out of the DTO's data payload. Carousel shelves also convert their display settings
 * through ExploreDisplaySettings.
 */
package app.explore3

import carousel.dto.AnalyticsData
import app.image.ImageDto
import app.link.HttpUrl as WebUrl
import carousel.dto.ArticleCarouselItemDto
import carousel.dto.ArticleCarouselShelfDto
import carousel.dto.ArticleListCarouselItemDto
import carousel.dto.ArticleListCarouselShelfDto
import carousel.dto.ExploreShelfDto
import carousel.dto.MembershipOptionsShelfDto
import carousel.dto.PribeZaShelfDto
import carousel.dto.UnknownShelfDto

sealed interface ExploreShelf {

    /**
     * Produced for UnknownShelfDto and carries no data.
     */
    object PlaceholderShelf : ExploreShelf

    data class PribeZaShelf(
        val editorialMessageHTML: String,
        val editionDate: String,
        val callToAction: String,
        val image: ImageDto,
        val analyticsData: AnalyticsData,
    ) : ExploreShelf {
        /**
         * Renames the DTO's cta field to callToAction; the editorial message is kept as HTML text
         * and not parsed here.
         */
        constructor(dto: PribeZaShelfDto) : this(
            editorialMessageHTML = dto.data.editorialMessageHTML,
            editionDate = dto.data.editionDate,
            callToAction = dto.data.cta,
            image = dto.data.image,
            analyticsData = dto.data.analyticsData,
        )
    }

    data class ArticleCarouselShelf(
        val heading: String,
        val displaySettings: ExploreDisplaySettings,
        val items: List<ArticleCarouselItemDto>,
        val articlesUrl: WebUrl,
    ) : ExploreShelf {
        /**
         * The raw _articlesURL string is wrapped in WebUrl at construction, so the URL conversion
         * happens once when the shelf is built.
         */
        constructor(dto: ArticleCarouselShelfDto) : this(
            heading = dto.data.heading,
            displaySettings = ExploreDisplaySettings(dto.data.displaySettings),
            items = dto.data.items,
            articlesUrl = WebUrl(dto.data._articlesURL),
        )
    }

    data class ArticleListCarouselShelf(
        val heading: String,
        val displaySettings: ExploreDisplaySettings,
        val items: List<ArticleListCarouselItemDto>,
    ) : ExploreShelf {
        constructor(dto: ArticleListCarouselShelfDto) : this(
            heading = dto.data.heading,
            displaySettings = ExploreDisplaySettings(dto.data.displaySettings),
            items = dto.data.items,
        )
    }

    data class MembershipOptionsShelf(
        val heading: String,
        val message: String,
        val callToAction: String,
        val analyticsData: AnalyticsData,
    ) : ExploreShelf {
        constructor(dto: MembershipOptionsShelfDto) : this(
            heading = dto.data.heading,
            message = dto.data.message,
            callToAction = dto.data.cta,
            analyticsData = dto.data.analyticsData,
        )
    }

    companion object ShelfFactory {
        /**
         * The when has no else branch, so it compiles only while it covers every ExploreShelfDto
         * subtype; adding a subtype forces a new case here.
         */
        fun create(dto: ExploreShelfDto) = when (dto) {
            is UnknownShelfDto -> PlaceholderShelf
            is PribeZaShelfDto -> PribeZaShelf(dto)
            is MembershipOptionsShelfDto -> MembershipOptionsShelf(dto)
            is ArticleCarouselShelfDto -> ArticleCarouselShelf(dto)
            is ArticleListCarouselShelfDto -> ArticleListCarouselShelf(dto)
        }
    }
}
