package filter

import android.os.Parcelable
import app.filters.PublisherDto
import article.Image
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterPublisher(
    val id: String,
    val icon: Image?,
    val name: String,
) : Parcelable {

    /**
     * The publisher icon is optional, so the rounded icon goes through fromNullableDto.
     */
    constructor(dto: PublisherDto) : this(
        dto.id,
        Image.fromNullableDto(dto.iconRounded),
        dto.name,
    )

}
