/*
 * Serializable contact record whose name, email and tel may each be null.
 */
package app.referral.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContactDto(
    val name: String?,
    val email: String?,
    val tel: String?,
)
