/*
 * Immutable screen state; pageHtml stays empty until a page has been read.
 */
package evnezo

import app.navigation6.AnalyticsContext
import app.settings.legal.LegalPage

data class EvneZoState(
  val localPage: LegalPage? = null,
  val pageHtml: String = "",
  val analyticsContext: AnalyticsContext = AnalyticsContext()
)
