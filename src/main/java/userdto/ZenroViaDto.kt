/*
 * Serializable record whose access period arrives already formatted as text, not as dates.
 */
package userdto

import kotlinx.serialization.Serializable

@Serializable
data class ZenroViaDto(
    val id: Int,
    val hotelName: String,
    val accessPeriodFormatted: String,
    val startAcknowledged: Boolean,
)
