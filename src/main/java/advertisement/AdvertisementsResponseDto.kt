/*
 * Top-level serializable advertisements response with the embedded list and a self link; the
 * embedded property reads the JSON key _embedded.
 */
package advertisement

import app.image.SelfLinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.talvevan.data.remote.dto.AdvertisementsResponseDto")
data class AdvertisementsResponseDto (
    @SerialName("_embedded")
    val embedded: AdvertisementsEmbeddedDto,
    val _links: SelfLinkDto,
)
