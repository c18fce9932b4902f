package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for email code verification.
 */
@Serializable
@SerialName("com.telridex.app.feature_auth.data.remote.dto.AuthEmailCodeVerificationRequestDto")
data class AuthEmailCodeVerificationRequestDto(
  val email: String,
  val code: Int,
  val secret: String
)
