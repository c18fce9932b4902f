package section.sequence.dto

import kotlinx.serialization.Serializable

/**
 * Request body that carries only section ids, not full SectionSummaryDto objects.
 */
@Serializable
data class SectionSequenceSaveDto(
    val sectionIds: List<String>
)
