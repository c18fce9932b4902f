/*
 * Builds a TagDelegate bound to a supplier of analytics context.
 */
package tags2

import app.navigation6.AnalyticsContext

interface TagDelegateFactory {
    fun create(analyticsContext: () -> AnalyticsContext): TagDelegate
}
