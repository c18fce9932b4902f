/*
 * Serializable pair of ExploreUrlDto values, one named light and one dark.
 */
package app.explore.dto

import kotlinx.serialization.Serializable

@Serializable data class ExploreImageDto(
    val light: ExploreUrlDto,
    val dark: ExploreUrlDto
) {
    companion object
}
