/*
 * Serializable wrapper holding a list of section DTOs under a sections key.
 */
package app.section.dto

import kotlinx.serialization.Serializable

@Serializable
data class SectionsEmbeddedDto(val sections: List<SectionDto>) {
    companion object
}
