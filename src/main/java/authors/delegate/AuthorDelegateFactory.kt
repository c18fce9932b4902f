/*
 * Creates an AuthorDelegate from an analytics-context supplier, so each caller provides its own
 * context source.
 */
package authors.delegate

import app.navigation6.AnalyticsContext

interface AuthorDelegateFactory {
    fun create(getAnalyticsContext: () -> AnalyticsContext): AuthorDelegate
}
