/*
 * Holds the list of section summaries that is read from and written to the JSON key "sections".
 */
package section.sequence.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionSequenceEmbeddedDto(
    @SerialName("sections")
    val sectionSummaries: List<SectionSummaryDto>
)
