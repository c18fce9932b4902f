/*
 * Same shape as ImageDto, but every field defaults to null, so absent keys decode instead of
 * failing.
 */
package app.image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.core.models.data.OptionalImageDto")
data class OptionalImageDto(
    val url: String? = null,
    val height: Int? = null,
    val width: Int? = null,
)
