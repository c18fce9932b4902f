package filter

import android.os.Parcelable
import app.filters.FilterSectionDto
import article.Image
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterSection(
    val id: String,
    val icon: Image,
    val name: String,
    val defaultOrderIndex: Int,
) : Parcelable {

    /**
     * Unlike a publisher's, a section icon is required, so fromDto is used rather than
     * fromNullableDto.
     */
    constructor(dto: FilterSectionDto) : this(
        dto.id,
        Image.fromDto(dto.icon),
        dto.name,
        dto.defaultOrderIndex,
    )

}
