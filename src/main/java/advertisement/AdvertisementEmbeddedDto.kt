/*
 * Serializable wrapper that places the single advertiser inside an advertisement's _embedded
 * object.
 */
package advertisement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.talvevan.data.remote.dto.AdvertisementEmbeddedDto")
data class AdvertisementEmbeddedDto(
    val advertiser: AdvertiserDto,
)
