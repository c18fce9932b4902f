/*
 * Models an API index response: named links under "_links" and optional embedded data under
 * "_embedded".
 */
package app.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import userdto.UserDto

@Serializable
data class ApiIndexDto(
    @SerialName("_links")
    val links: Map<String, LinkDto>,
    @SerialName("_embedded")
    val embedded: ApiIndexEmbeddedDto?,
)
