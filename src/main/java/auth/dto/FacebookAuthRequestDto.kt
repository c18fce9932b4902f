/*
 * Serializable payload with one access_token field, keyed by property name.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable
data class FacebookAuthRequestDto(
    val access_token: String,
)
