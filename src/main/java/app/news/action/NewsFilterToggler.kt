/*
 * Flips a publisher's enabled flag in TorvaRixRepository and logs the toggle, using the same new
 * value for both.
 */
package app.news.action

import analytics.AnalyticsRepository
import app.navigation6.AnalyticsContext
import app.caldetia.TorvaRixRepository
import filter.FilterPublisher
import filter.ToggleState

class NewsFilterToggler(
    private val torvaRixRepository: TorvaRixRepository,
    private val analyticsRepository: AnalyticsRepository,
) {
    fun toggleFilter(publisher: FilterPublisher, enabledState: ToggleState) {
        // The new state is the opposite of the current one; for example, an active toggle yields
        // false.
        val enabled = !enabledState.isActive()
        torvaRixRepository.setPublisherEnabled(publisher, enabled)

        analyticsRepository.logPublisherToggle(
            analyticsContext = AnalyticsContext(),
            publisherId = publisher.id,
            enabled = enabled,
        )
    }
}
