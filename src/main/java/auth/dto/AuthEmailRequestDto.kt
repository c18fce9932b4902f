package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for email-based auth.
 */
@Serializable
@SerialName("com.telridex.app.feature_auth.data.remote.dto.AuthEmailRequestDto")
data class AuthEmailRequestDto(
  val email: String,
  val secret: String
)
