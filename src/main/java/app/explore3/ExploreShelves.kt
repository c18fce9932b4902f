/*
 * Builds the shelf list by passing each DTO entry through ShelfFactory, keeping the feed's order.
 */
package app.explore3

import carousel.dto.ExploreShelvesDto

data class ExploreShelves(val data: List<ExploreShelf>) {
    constructor(dto: ExploreShelvesDto) : this(
        data = dto.data.map { ExploreShelf.create(it) }
    )
}
