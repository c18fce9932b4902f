package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deserialized auth response.
 */
@Serializable
@SerialName("com.telridex.app.feature_auth.data.remote.dto.AuthResponseDto")
data class AuthResponseDto(
  val token: String,
  val userId: Int
)
