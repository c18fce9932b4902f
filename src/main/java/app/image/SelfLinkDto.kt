/*
 * Serializable wrapper holding one required LinkDto under the key self.
 */
package app.image

import app.api.dto.LinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.core.models.data.SelfLinkDto")
data class SelfLinkDto(
    val self: LinkDto,
)
