/*
 * Serializable wrapper that holds the list of advertisements found inside a response's embedded
 * object.
 */
package advertisement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.talvevan.data.remote.dto.AdvertisementsEmbeddedDto")
data class AdvertisementsEmbeddedDto (
    val advertisements: List<AdvertisementDto>,
)
