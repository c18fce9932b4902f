/*
 * Carries a partial user-details update; fields left at their null defaults are not encoded under
 * default settings.
 */
package userdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_user.data.remote.dto.UserUpdateDetailsDto")
data class UserUpdateDetailsDto(
    val email: String? = null,
    val country: String? = null
)
