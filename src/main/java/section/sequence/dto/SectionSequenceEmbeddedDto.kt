package section.sequence.dto

import kotlinx.serialization.Serializable

/**
 * Wrapper for the sections that sit under "_embedded" in SectionSequenceResponseDto.
 */
@Serializable
data class SectionSequenceEmbeddedDto(
    val sections: List<SectionSummaryDto>
)
