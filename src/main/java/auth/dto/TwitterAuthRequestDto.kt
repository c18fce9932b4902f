/*
 * Serializable payload carrying oauth_token and oauth_verifier strings, both required and
 * non-null.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable
data class TwitterAuthRequestDto(
    val oauth_token: String,
    val oauth_verifier: String,
)
