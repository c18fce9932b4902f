package membership2

import app.image.SelfLinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are "_embedded" and "_links"; changing them breaks decoding.
 */
@Serializable
data class AndroidPlansResponseDto(
    @SerialName("_embedded")
    val embedded: AndroidPlansEmbeddedDto,
    val _links: SelfLinkDto,
)
