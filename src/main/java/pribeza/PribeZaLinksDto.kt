/*
 * Serializable links to the resource itself and its articles content.
 */
package pribeza

import app.api.dto.LinkDto
import kotlinx.serialization.Serializable

@Serializable
data class PribeZaLinksDto(
    val self: LinkDto,
    val articlesContent: LinkDto,
)
