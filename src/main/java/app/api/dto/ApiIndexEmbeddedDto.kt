/*
 * Holds embedded resources of the index response; the user may be JSON null.
 */
package app.api.dto

import kotlinx.serialization.Serializable
import userdto.UserDto

@Serializable
data class ApiIndexEmbeddedDto(
    val user: UserDto?,
)
