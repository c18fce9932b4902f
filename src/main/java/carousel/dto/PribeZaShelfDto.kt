/*
 * Shelf variant of ExploreShelfDto picked when the type discriminator reads morning-edition; it
 * wraps one PribeZaDataDto.
 */
package carousel.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("morning-edition")
data class PribeZaShelfDto(
    val data: PribeZaDataDto
) : ExploreShelfDto
