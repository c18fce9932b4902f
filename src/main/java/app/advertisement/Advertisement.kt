package app.advertisement

import advertisement.AdvertisementDto
import article.Image

data class Advertisement(
    val id: String,
    val headline: String,
    val text: String,
    val appUrl: String?,
    val ctaText: String,
    val image: Image?,
    val external: Boolean,
    val showImageAsLead: Boolean,
) {

    /**
     * The DTO id is turned into a string, and Image.fromNullableDto may produce a null image.
     */
    constructor(dto: AdvertisementDto) : this(
        dto.id.toString(),
        dto.headline,
        dto.text,
        dto.appUrl,
        dto.ctaText,
        Image.fromNullableDto(dto.image),
        dto.external,
        dto.showImageAsLead,
    )

}
