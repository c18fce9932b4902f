/*
 * Describes an advertiser for kotlinx.serialization with id, name, optional icon and self link;
 * its serial name is set explicitly by annotation.
 */
package advertisement

import app.image.OptionalImageDto
import app.image.SelfLinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.talvevan.data.remote.dto.AdvertiserDto")
data class AdvertiserDto(
    val id: String,
    val name: String,
    val icon: OptionalImageDto,
    val _links: SelfLinkDto,
)
