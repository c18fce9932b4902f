/*
 * Holds an image URL with optional pixel dimensions; aspectRatio substitutes 1 for a missing width
 * or height, so a 1200-wide image with no height reports 1200.
 */
package app.explore.dto

import kotlinx.serialization.Serializable

@Serializable
data class ExploreUrlDto(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null
) {
    val aspectRatio: Float get() = (width ?: 1).toFloat() / (height ?: 1).toFloat()
}
