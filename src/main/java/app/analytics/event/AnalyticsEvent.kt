package app.analytics.event

import app.link.HttpUrl
import app.navigation6.AnalyticsContext

/**
 * Sealed, so every event carries an AnalyticsContext and a `when` over subtypes can be exhaustive.
 */
sealed class AnalyticsEvent(val analyticsContext: AnalyticsContext) {
    /**
     * Built once, with a normalized default context.
     */
    object DefaultEvent : AnalyticsEvent(analyticsContext = AnalyticsContext().normalized())

    /**
     * Nullable id here; ArticleIdEvent requires one.
     */
    class ArticleEvent(val articleId: String?, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    class ArticleIdEvent(val articleId: String, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    class AdditionalPlanEvent(val additionalPlanId: String?, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    class ContextEvent(analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    class TokenEvent(val token: String?, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)

    class UrlEvent(val url: HttpUrl, analyticsContext: AnalyticsContext) : AnalyticsEvent(analyticsContext)
}
