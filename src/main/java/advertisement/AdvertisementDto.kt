/*
 * Serializable model of one advertisement, nesting its advertiser under _embedded and a self link
 * under _links.
 */
package advertisement

import app.image.OptionalImageDto
import app.image.SelfLinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.talvevan.data.remote.dto.AdvertisementDto")
data class AdvertisementDto(
    val id: Int,
    val headline: String,
    val tagline: String,
    val text: String,
    val webUrl: String,
    val appUrl: String?,
    val external: Boolean,
    val ctaText: String,
    val image: OptionalImageDto,
    val showImageAsLead: Boolean,
    val _embedded: AdvertisementEmbeddedDto,
    val _links: SelfLinkDto,
)
