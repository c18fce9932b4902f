/*
 * Serializable payload carrying code and redirect_uri strings, both required and non-null.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable
data class GoogleAuthRequestDto(
    val code: String,
    val redirect_uri: String,
)
