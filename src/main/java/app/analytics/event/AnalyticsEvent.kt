/*
 * Defines a closed set of events that each carry an AnalyticsContext. The context-only and default
 * cases add no payload, and every other case adds one, which may be null except for the URL.
 */
package app.analytics.event

import app.link.HttpUrl
import app.navigation6.AnalyticsContext

sealed class AnalyticsEvent(val analyticsContext: AnalyticsContext) {
    /**
     * A single shared instance whose context is a fresh AnalyticsContext passed through
     * normalized() once, when the object is first used.
     */
    object DefaultEvent : AnalyticsEvent(analyticsContext = AnalyticsContext().normalized())

    /**
     * The launch actions name the default event NoOp: nothing to open.
     */
    typealias NoOp = DefaultEvent

    class ArticleEvent(val articleId: String?, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    /**
     * A null id opens the latest edition.
     */
    class ArticleIdEvent(val articleId: String?, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    class AdditionalPlanEvent(val additionalPlanId: String?, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    class ContextEvent(analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    class TokenEvent(val token: String?, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    class UrlEvent(val url: HttpUrl, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)
}
