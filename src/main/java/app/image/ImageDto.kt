/*
 * Serializable image record; url, height and width have no defaults, so decoding fails if any is
 * missing.
 */
package app.image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.core.models.data.ImageDto")
data class ImageDto(
    val url: String,
    val height: Int,
    val width: Int,
)
