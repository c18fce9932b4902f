/*
 * Serializable wrapper around a list of tags in an embedded response section.
 */
package tags.dto

import kotlinx.serialization.Serializable

@Serializable
data class EmbeddedTagsDto(
    val tags: List<TagDto>,
)
