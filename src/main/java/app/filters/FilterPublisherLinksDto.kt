/*
 * Serializable link set for a filter publisher, holding its sections, summary and self links.
 */
package app.filters

import app.api.dto.LinkDto
import kotlinx.serialization.Serializable

@Serializable
data class FilterPublisherLinksDto(
    val sections: LinkDto,
    val sectionsSummary: LinkDto,
    val self: LinkDto
) {
    companion object
}
