/*
 * Builds an ArticleDelegate around a caller-supplied analytics context supplier.
 */
package app.article.delegate

import app.navigation6.AnalyticsContext

interface ArticleDelegateFactory {
    fun create(analyticsContext: () -> AnalyticsContext): ArticleDelegate
}
