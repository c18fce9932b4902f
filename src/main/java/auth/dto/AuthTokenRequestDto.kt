package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for token-based auth.
 */
@Serializable
@SerialName("com.telridex.app.feature_auth.data.remote.dto.AuthTokenRequestDto")
data class AuthTokenRequestDto(
  val token: String,
  val secret: String
)
