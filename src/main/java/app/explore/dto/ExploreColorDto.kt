/*
 * Serializable holder of two color strings, named light and dark.
 */
package app.explore.dto

import kotlinx.serialization.Serializable

@Serializable data class ExploreColorDto(
    val light: String,
    val dark: String
) {
    companion object
}
