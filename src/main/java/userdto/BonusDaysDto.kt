/*
 * Serializable count of bonus days: the total and how many remain.
 */
package userdto

import kotlinx.serialization.Serializable

@Serializable
data class BonusDaysDto(
    val total: Int,
    val remaining: Int,
)
