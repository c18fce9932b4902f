/*
 * Declares the relative route "analytics" that AnalyticsApi.send posts events to, passing false as
 * the RelativeUrl's second argument.
 */
package app.analytics2

import app.link.RelativeUrl

@Suppress("MemberVisibilityCanBePrivate")
internal object AnalyticsRoute : RelativeUrl("analytics", false)
