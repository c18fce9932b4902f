/*
 * Carries an ordered list of section IDs, serialized under the "sectionIds" key.
 */
package section.sequence.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionSequenceSaveDto(
    @SerialName("sectionIds")
    val sectionIds: List<String>
)
