package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for device auth.
 */
@Serializable
@SerialName("com.telridex.app.feature_auth.data.remote.dto.AuthDeviceRequestDto")
data class AuthDeviceRequestDto(
  val secret: String
)
