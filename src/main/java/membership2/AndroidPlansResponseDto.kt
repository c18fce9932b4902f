package membership2

import app.image.SelfLinkDto
import kotlinx.serialization.Serializable

/**
 * Property names match the JSON keys "_embedded" and "_links", so renaming them breaks decoding.
 */
@Serializable
data class AndroidPlansResponseDto(
    val _embedded: AndroidPlansEmbeddedDto,
    val _links: SelfLinkDto,
)
