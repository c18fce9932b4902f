/*
 * Shelf variant of ExploreShelfDto picked when the polymorphic type discriminator reads
 * membership-options; it wraps one MembershipOptionsDataDto.
 */
package carousel.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("membership-options")
data class MembershipOptionsShelfDto(
    val data: MembershipOptionsDataDto
) : ExploreShelfDto
