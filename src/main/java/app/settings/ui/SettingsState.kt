/*
 * Holds the settings screen's list scroll state and analytics context, both defaulted.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyListState
import app.navigation6.AnalyticsContext

data class SettingsState(
  val lazyListState: LazyListState = LazyListState(),
  val analyticsContext: AnalyticsContext = AnalyticsContext(),
)
