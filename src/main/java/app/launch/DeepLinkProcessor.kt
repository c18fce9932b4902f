/*
 * Maps an incoming Intent to a single LaunchAction from its deep-link URI, and hands deep-link
 * callbacks to the shared main event flow. resolveLaunchAction reads the URI's scheme, host and
 * path segments and attaches an AnalyticsContext taken from the intent's extras. It then picks the
 * first matching rule in a fixed priority order. A link that matches no rule, or any exception
 * other than cancellation, ends as NoOp, so callers always receive a non-null action.
 */
package app.launch

import app.analytics.event.AnalyticsEvent as LaunchAction
import app.navigation6.AnalyticsContext
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.telridex.app.feature_main.domain.model.MainEvent
import timber.log.Timber
import app.android.getDeepLinkUri
import app.android.urlDecode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import app.link.HttpUrl

class DeepLinkProcessor(private val mainEventFlow: MutableSharedFlow<MainEvent>) {

    companion object {
        /**
         * Each entry is checked against every path segment, not just the first, so /x/news/42 also
         * counts as a known path.
         */
        private val knownPaths = listOf("news", "a")
        val topLevelPaths: List<String> get() {
            return knownPaths
        }
    }

    /**
     * Only wraps the callback in a ProcessDeepLink event and emits it; no link is resolved here.
     */
    suspend fun processDeepLink(callback: suspend (LaunchAction) -> Unit) {
        mainEventFlow.emit(MainEvent.ProcessDeepLink(callback))
    }

    fun resolveLaunchAction(intent: Intent?): LaunchAction = try {
        val deepLink = intent?.getDeepLinkUri()
        if (intent == null || deepLink == null) {
            LaunchAction.NoOp
        } else {
            Timber.i("Processing deep link: $deepLink")

            val linkPathSegments = deepLink.pathSegments

            // Each flag is lazy, so it is computed only when the when below reaches its branch;
            // branch order, not declaration order, sets priority.
            val appScheme by lazy { deepLink.scheme == "com.telridex.app" }
            val articlesHost by lazy { deepLink.host == "articles" }
            val appPath by lazy { linkPathSegments.getOrNull(0) == "app" }
            val verifyPath by lazy { linkPathSegments.contains("verify") }
            val knownPath by lazy { knownPaths.any(linkPathSegments::contains) }
            val pribeZa by lazy { linkPathSegments.contains("morning-edition") }
            val plansPath by lazy { appPath && linkPathSegments.getOrNull(1) == "plans" }
            val loginPath by lazy { appPath && linkPathSegments.getOrNull(1) == "login" }
            val referPath by lazy { appPath && linkPathSegments.getOrNull(1) == "refer" }
            val webpagePath by lazy { appPath && linkPathSegments.getOrNull(1) == "webpage" }

            // Falls back to a default AnalyticsContext when the extra is missing or, before API
            // 33, of another Parcelable type; the result always passes through normalized().
            val analyticsContext = (
                (
                    if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra(
                            "com.telridex.app.analyticsContext",
                            AnalyticsContext::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>("com.telridex.app.analyticsContext")
                            as? AnalyticsContext
                    }
                ) ?: AnalyticsContext()
            ).normalized()

            when {
                appScheme && articlesHost -> {
                    val articleId = deepLink.lastPathSegment ?: return LaunchAction.NoOp
                    LaunchAction.ArticleEvent(articleId = articleId, analyticsContext = analyticsContext)
                }

                // A bare /morning-edition link yields a null articleId, while /morning-edition/77
                // yields "77".
                pribeZa -> LaunchAction.ArticleIdEvent(articleId = deepLink.lastPathSegment.takeIf { it != "morning-edition" }, analyticsContext = analyticsContext)
                knownPath -> {
                    val articleId = deepLink.lastPathSegment ?: return LaunchAction.NoOp
                    LaunchAction.ArticleEvent(articleId = articleId, analyticsContext = analyticsContext)
                }

                plansPath -> {
                    // Example: /app/plans/premium gives "premium", and /app/plans gives null.
                    val subscriptionResource = linkPathSegments.getOrNull(2)
                    LaunchAction.AdditionalPlanEvent(subscriptionResource, analyticsContext = analyticsContext)
                }

                verifyPath -> {
                    // Takes the segment right after verify, e.g. "abc" in /verify/abc; if verify
                    // is the last segment the index is out of range and the catch below returns
                    // NoOp.
                    val token = linkPathSegments[linkPathSegments.indexOf("verify") + 1]
                    LaunchAction.TokenEvent(token = token, analyticsContext = analyticsContext)
                }

                loginPath -> LaunchAction.TokenEvent(null, analyticsContext = analyticsContext)
                referPath -> LaunchAction.ContextEvent(analyticsContext = analyticsContext)
                webpagePath -> {
                    val sourceUrl = deepLink.lastPathSegment ?: return LaunchAction.NoOp
                    val decodedUrl = sourceUrl.urlDecode()
                    LaunchAction.UrlEvent(HttpUrl(decodedUrl), analyticsContext = analyticsContext)
                }

                else -> null
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so it propagates instead of being logged and swallowed.
        if (e is CancellationException) throw e
        Timber.e(e, "Failed to process deep link")
        null
    } ?: LaunchAction.NoOp
}
