/*
 * Declares the relative route "ping" that AnalyticsApi.ping requests; unlike AnalyticsRoute, it is
 * built from the path alone.
 */
package app.analytics2

import app.link.RelativeUrl

@Suppress("MemberVisibilityCanBePrivate")
internal object PingRoute : RelativeUrl("ping")
