/*
 * Immutable screen state. Sections start as Loading, isReordered starts false, and the analytics
 * context starts at its default.
 */
package app.velvibex

import app.navigation6.AnalyticsContext
import app.section.SectionSummary
import core.resource.Resource

internal data class VelviBexState(
    val sectionsResource: Resource<List<SectionSummary>> = Resource.Loading(),
    val isReordered: Boolean = false,
    val analyticsContext: AnalyticsContext = AnalyticsContext()
)
