/*
 * Turns user actions and push notifications into analytics events. Each public method builds a
 * Destination and passes it to the private logEvent. ArgsDestination carries an AnalyticsContext
 * (or null) and JSON arguments, SimpleDestination carries only a name, and DataDestination carries
 * a JsonElement. logEvent returns at once and sends the event from a coroutine on the injected
 * scope. Every event goes to the send use case, but only events flagged logToExternals also go to
 * Firebase and Facebook. Notification events go through logNotificationEvent first, which merges
 * the title, body and additional data into one JSON object.
 */
package analytics

import android.app.Application
import android.os.Bundle
import app.analytics3.SendAnalyticsEventUseCase
import app.android.isFirebaseTestLab
import app.auth2.AuthProvider
import logging.Logger
import app.navigation6.AnalyticsContext
import app.navigation6.Destination
import app.navigation6.Destination.ArgsDestination
import app.navigation6.Destination.DataDestination
import app.navigation6.Destination.SimpleDestination
import app.settings.legal.LegalPage
import app.settings.model.AppTheme
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.notifications.INotification
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The class holds no mutable state, so a call never depends on an earlier one. All sending runs in
 * coroutines launched on scope, so once that scope is cancelled, later calls launch nothing and
 * in-flight events stop.
 */
class AnalyticsRepository(
    private val app: Application,
    private val sendAnalyticsEvent: SendAnalyticsEventUseCase,
    private val facebookAnalytics: AppEventsLogger,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val scope: CoroutineScope,
) {
    /**
     * The value string is what logAccountSwitchDialogClick writes as its "action" argument.
     */
    sealed class SwitchDialogAction(val value: String) {
        object Accept : SwitchDialogAction("accept")
        object Decline : SwitchDialogAction("decline")
    }

    /**
     * Sends one event. The external name defaults to the destination name with every dot and
     * hyphen turned into an underscore, so "account-verify.view" becomes "account_verify_view".
     * Facebook always receives externalName. Firebase receives firebaseEvent when it is given and
     * externalName otherwise. externalParams go only to the external services and are ignored
     * unless logToExternals is true.
     */
    private fun logEvent(
        event: Destination,
        logToExternals: Boolean = false,
        externalName: String = event.name.replace("[.\\-]".toRegex(), "_"),
        externalParams: Map<String, String> = emptyMap(),
        firebaseEvent: String? = null
    ) {
        // This check runs on the caller's thread before anything is launched, so on Firebase Test
        // Lab no coroutine is created and no service is called.
        if (app.isFirebaseTestLab) return
        scope.launch {
            try {
                // The internal send comes first, inside the same try. If it throws, the Firebase
                // and Facebook calls for this event are skipped and only the log entry is written.
                sendAnalyticsEvent(event)
                if (logToExternals) {
                    // One Bundle with string values only is shared by both services, so both see
                    // identical parameters. An empty map gives an empty bundle.
                    val externalBundle = Bundle()
                    for ((key, value) in externalParams) {
                        externalBundle.putString(key, value)
                    }
                    // For example, logLoginSuccess sends "login" to Firebase but "login_success"
                    // to Facebook, because firebaseEvent overrides only the Firebase name.
                    firebaseAnalytics.logEvent(firebaseEvent ?: externalName, externalBundle)
                    facebookAnalytics.logEvent(externalName, externalBundle)
                }
            } catch (ex: Exception) {
                // Cancellation is rethrown so that cancelling the scope ends the coroutine
                // normally instead of being recorded as a failed send.
                if (ex is CancellationException) throw ex
                // Any other failure is only logged, with the event and the external settings, so
                // analytics errors never reach the caller or crash the scope.
                Logger.log(ex, "Failed to send analytics.Event: $event," +
                                  "logToExternals: $logToExternals" +
                                  "externalName: $externalName" +
                                  "externalParams: $externalParams")
            }
        }
    }

    /**
     * Builds a DataDestination whose data is a flat JSON object and always sends it externally.
     * The external name is derived from the event name, e.g. "push-notification.open" gives
     * "push_notification_open". No external params are passed, so the external bundle is empty.
     */
    private fun logNotificationEvent(name: String, notification: INotification) {
        val args = buildJsonObject {
            put("title", notification.title)
            put("body", notification.body)

            // These fields are put after title and body, so an additional-data key named "title"
            // or "body" replaces that value. A notification without additional data adds none.
            val additionalData = notification.additionalData?.let { Json.decodeFromString<JsonObject>(it.toString()) }.orEmpty()
            // The additional data is converted by printing it and parsing it back as a kotlinx
            // JsonObject. This runs before logEvent, outside its try, so text that is not a JSON
            // object throws straight to the caller.
            for ((fieldName, fieldValue) in additionalData) {
                put(fieldName, fieldValue)
            }
        }
        // logToExternals is fixed to true here, so both notification methods always reach Firebase
        // and Facebook.
        logEvent(DataDestination(name, args), logToExternals = true)
    }

    fun logAboutView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("about.view", analyticsContext))
    }

    fun logAccountCountryUpdate(analyticsContext: AnalyticsContext, oldCountry: String, newCountry: String) {
        logEvent(ArgsDestination("account-details.update", analyticsContext, mapOf(
            "old_email" to JsonPrimitive(oldCountry),
            "new_email" to JsonPrimitive(newCountry)
        )))
    }

    /**
     * Uses the same event name as logAccountCountryUpdate, so the two can only be told apart by
     * their argument values.
     */
    fun logAccountEmailUpdate(analyticsContext: AnalyticsContext, oldEmail: String, newEmail: String) {
        logEvent(ArgsDestination("account-details.update", analyticsContext, mapOf(
            "old_email" to JsonPrimitive(oldEmail),
            "new_email" to JsonPrimitive(newEmail)
        )))
    }

    /**
     * The method is sent twice: as a JSON argument to the internal service and as a plain string
     * parameter to the external services.
     */
    fun logAccountVerifySuccess(analyticsContext: AnalyticsContext, method: String) {
        logEvent(
            ArgsDestination("account-verify.success", analyticsContext, mapOf("method" to JsonPrimitive(method))),
            logToExternals = true,
            externalParams = mapOf("method" to method))
    }

    fun logAccountVerifyView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("account-verify.view", analyticsContext), logToExternals = true)
    }

    fun logAdvertisementClick(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("advertisement.click", analyticsContext))
    }

    fun logAdvertisementView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("advertisement.view", analyticsContext))
    }

    /**
     * pageNumber is written as a JSON number under "load_more_count".
     */
    fun logArticleListLoadMore(analyticsContext: AnalyticsContext, pageNumber: Int) {
        logEvent(ArgsDestination("article-list.load-more", analyticsContext, mapOf(
            "load_more_count" to JsonPrimitive(pageNumber)
        )))
    }

    fun logArticleListRefresh(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("article-list.pull-to-refresh", analyticsContext))
    }

    /**
     * The internal name stays "article.paywall", while the externals get "article_paywall_view"
     * instead of the derived "article_paywall".
     */
    fun logArticlePaywallView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("article.paywall", analyticsContext),
            logToExternals = true,
            externalName = "article_paywall_view")
    }

    fun logArticleRead(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("article.read", analyticsContext))
    }

    /**
     * Both saving and unsaving are sent internally with the saved flag. Only saving (saved true)
     * also goes external, as "article_saved".
     */
    fun logArticleSaveToggle(analyticsContext: AnalyticsContext, saved: Boolean) {
        logEvent(
            ArgsDestination("article.save-toggle", analyticsContext, mapOf("saved" to JsonPrimitive(saved))),
            logToExternals = saved,
            externalName = "article_saved"
        )
    }

    fun logArticleShare(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("article.share", analyticsContext))
    }

    fun logArticleView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("article.view", analyticsContext))
    }

    fun logAuthorView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("author.view", analyticsContext))
    }

    fun logBottomBannerClick(analyticsContext: AnalyticsContext, message: String) {
        logEvent(ArgsDestination("bottom-banner.click", analyticsContext, mapOf(
            "message" to JsonPrimitive(message)
        )))
    }

    fun logBottomBannerView(analyticsContext: AnalyticsContext, message: String) {
        logEvent(ArgsDestination("bottom-banner.view", analyticsContext, mapOf(
            "message" to JsonPrimitive(message)
        )))
    }

    /**
     * SimpleDestination carries no context and no arguments, only the name.
     */
    fun logExploreView() {
        logEvent(SimpleDestination("explore-view.view"))
    }

    /**
     * The given JSON is forwarded unchanged as the event data, with no context added.
     */
    fun logExploreViewClick(data: JsonElement) {
        logEvent(DataDestination("explore-view.click", data))
    }

    fun logFeedbackClick(analyticsContext: AnalyticsContext, action: String) {
        logEvent(ArgsDestination("feedback.click", analyticsContext, mapOf(
            "action" to JsonPrimitive(action)
        )))
    }

    fun logFeedbackView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("feedback.view", analyticsContext))
    }

    fun logPelroTecView() {
        logEvent(SimpleDestination("followed-tags.view"))
    }

    fun logInArticleImageView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("in-article-image.view", analyticsContext))
    }

    fun logInArticleTextSizeUpdated(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("in-article-text-size.updated", analyticsContext))
    }

    /**
     * The provider's name string is used both as the internal "method" argument and as the
     * external "method" parameter.
     */
    fun logLoginStart(analyticsContext: AnalyticsContext, provider: AuthProvider) {
        logEvent(ArgsDestination("login.start", analyticsContext, mapOf(
            "method" to JsonPrimitive(provider.name)
        )), logToExternals = true,
            externalParams = mapOf("method" to provider.name))
    }

    /**
     * The external events differ by service: Firebase gets "login", and Facebook gets the derived
     * "login_success".
     */
    fun logLoginSuccess(analyticsContext: AnalyticsContext, provider: AuthProvider) {
        logEvent(ArgsDestination("login.success", analyticsContext, mapOf(
            "method" to JsonPrimitive(provider.name)
        )),
            logToExternals = true,
            externalParams = mapOf("method" to provider.name),
            firebaseEvent = "login")
    }

    fun logLoginView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("login.view", analyticsContext), logToExternals = true)
    }

    fun logLogoutSuccess(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("logout.success", analyticsContext))
    }

    /**
     * The external name "main_view" replaces the derived "main_view_view". The viewId goes only
     * into the internal arguments, because no externalParams are given.
     */
    fun logMainView(analyticsContext: AnalyticsContext, viewId: String) {
        logEvent(
            ArgsDestination("main-view.view", analyticsContext, mapOf(
                "id" to JsonPrimitive(viewId)
            )), logToExternals = true,
            externalName = "main_view")
    }

    fun logPribeZaView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("morning-edition.view", analyticsContext))
    }

    /**
     * The "mode" argument is whatever string the theme's analyticsMode gives.
     */
    fun logNightModeUpdate(analyticsContext: AnalyticsContext, theme: AppTheme) {
        logEvent(ArgsDestination("night-mode.update", analyticsContext, mapOf(
            "mode" to JsonPrimitive(theme.analyticsMode)
        )))
    }

    fun logNightModeView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("night-mode.view", analyticsContext))
    }

    /**
     * The event name comes from the page name, e.g. a name "terms" gives "terms.view".
     */
    fun logPageView(analyticsContext: AnalyticsContext, page: LegalPage) {
        logEvent(ArgsDestination(page.name + ".view", analyticsContext))
    }

    /**
     * Sent externally under the derived name "plans_view", with no parameters.
     */
    fun logPlansView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("plans.view", analyticsContext), logToExternals = true)
    }

    fun logPlanPurchaseRestore(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("plan-purchase.restore", analyticsContext))
    }

    /**
     * The internal event uses the context returned by forPlan(planId). The externals get
     * "plan_purchase_start" with both the plan id and the purchase method as string parameters,
     * while internally the method is the only explicit argument.
     */
    fun logPlanPurchaseStart(analyticsContext: AnalyticsContext, planId: String, purchaseMethod: String) {
        logEvent(
            ArgsDestination("plan-purchase.start", analyticsContext.forPlan(planId),
                mapOf("purchase_method" to JsonPrimitive(purchaseMethod))),
            logToExternals = true,
            externalParams = mapOf("plan" to planId, "method" to purchaseMethod))
    }

    /**
     * Same as the start event but named "plan-purchase.success"; externally it becomes
     * "plan_purchase_success" with the same two parameters.
     */
    fun logPlanPurchaseSuccess(analyticsContext: AnalyticsContext, planId: String, purchaseMethod: String) {
        logEvent(
            ArgsDestination("plan-purchase.success", analyticsContext.forPlan(planId), mapOf(
                "purchase_method" to JsonPrimitive(purchaseMethod)
            )),
            logToExternals = true,
            externalParams = mapOf("plan" to planId, "method" to purchaseMethod)
        )
    }

    /**
     * The publisher id goes in as a string and enabled as a JSON boolean.
     */
    fun logPublisherToggle(analyticsContext: AnalyticsContext, publisherId: String, enabled: Boolean) {
        logEvent(ArgsDestination("publisher.toggle", analyticsContext, mapOf(
            "publisher" to JsonPrimitive(publisherId),
            "enabled" to JsonPrimitive(enabled)
        )))
    }

    fun logPublisherView(analyticsContext: AnalyticsContext, publisherId: String, enabled: Boolean) {
        logEvent(ArgsDestination("publisher.view", analyticsContext, mapOf(
            "publisher" to JsonPrimitive(publisherId),
            "enabled" to JsonPrimitive(enabled)
        )))
    }

    /**
     * Both notification methods differ only in the event name passed to logNotificationEvent.
     */
    fun logPushNotificationOpen(notification: INotification) {
        logNotificationEvent("push-notification.open", notification)
    }

    fun logPushNotificationReceive(notification: INotification) {
        logNotificationEvent("push-notification.receive", notification)
    }

    fun logRecommendClick(analyticsContext: AnalyticsContext, recommendMethod: String) {
        logEvent(ArgsDestination("recommend.click", analyticsContext, mapOf(
            "recommend_method" to JsonPrimitive(recommendMethod)
        )))
    }

    fun logRecommendComplete(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("recommend.complete", analyticsContext))
    }

    fun logRecommendView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("recommend.view", analyticsContext))
    }

    /**
     * The underscore in the name survives the external conversion, giving "rego_wall_login_start".
     */
    fun logRegoWallLoginStart(analyticsContext: AnalyticsContext, provider: AuthProvider) {
        logEvent(
            ArgsDestination("rego_wall.login.start", analyticsContext, mapOf(
                "method" to JsonPrimitive(provider.name)
            )),
            logToExternals = true,
            externalParams = mapOf("method" to provider.name)
        )
    }

    fun logRegoWallLoginSuccess(analyticsContext: AnalyticsContext, provider: AuthProvider) {
        logEvent(
            ArgsDestination("rego_wall.login.success", analyticsContext, mapOf(
                "method" to JsonPrimitive(provider.name)
            )),
            logToExternals = true,
            externalParams = mapOf("method" to provider.name)
        )
    }

    fun logRegoWallView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("rego_wall.view", analyticsContext), logToExternals = true)
    }

    fun logReferralContactPermissionsResult(analyticsContext: AnalyticsContext) {
        logEvent(
            ArgsDestination("referral-invites.contact-permissions.result", analyticsContext))
    }

    fun logReferralContactsClick(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("referral-invites.contacts.click", analyticsContext))
    }

    fun logReferralContactsInvite(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("referral-invites.contacts.invite", analyticsContext))
    }

    fun logReferralRequestInvitesClick(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("referral-invites.request-invites.click", analyticsContext))
    }

    fun logReferralShareLinkClick(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("referral-invites.share-link.click", analyticsContext))
    }

    fun logReferralView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("referral-invites.view", analyticsContext))
    }

    /**
     * Passes a null context, so the event carries only the action argument.
     */
    fun logReviewAlertClick(action: String) {
        logEvent(ArgsDestination("review-alert.click", null, mapOf(
            "action" to JsonPrimitive(action)
        )))
    }

    fun logReviewAlertView() {
        logEvent(SimpleDestination("review-alert.view"))
    }

    fun logSavedArticlesView() {
        logEvent(SimpleDestination("saved-articles.view"))
    }

    fun logSectionView(analyticsContext: AnalyticsContext) {
        // Sent externally as "section_view" with no parameters.
        logEvent(ArgsDestination("section.view", analyticsContext), logToExternals = true)
    }

    fun logSourcesView() {
        logEvent(SimpleDestination("sources.view"))
    }

    fun logSpeechEnded(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("speech.ended", analyticsContext))
    }

    fun logSpeechFastForward(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("speech.fast-forward", analyticsContext))
    }

    fun logSpeechNavigateAway(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("speech.navaway", analyticsContext))
    }

    fun logSpeechPause(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("speech.pause", analyticsContext))
    }

    fun logSpeechPlay(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("speech.play", analyticsContext))
    }

    fun logSpeechPositionChanged(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("speech.position-changed", analyticsContext))
    }

    fun logSpeechRewind(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("speech.rewind", analyticsContext))
    }

    fun logTagFollowToggle(analyticsContext: AnalyticsContext, tagId: String, followed: Boolean) {
        logEvent(ArgsDestination("tag.follow-toggle", analyticsContext, mapOf(
            "tag" to JsonPrimitive(tagId),
            "followed" to JsonPrimitive(followed)
        )))
    }

    fun logTagListLoadMore(analyticsContext: AnalyticsContext, pageNumber: Int) {
        logEvent(ArgsDestination("tag-list.load-more", analyticsContext, mapOf(
            "load_more_count" to JsonPrimitive(pageNumber)
        )))
    }

    /**
     * The context is null. The raw query text and the result count, as a JSON number, are the only
     * data.
     */
    fun logTagSearchQuery(query: String, resultCount: Int) {
        logEvent(ArgsDestination("tag-search.query", null, mapOf(
            "query" to JsonPrimitive(query),
            "results" to JsonPrimitive(resultCount)
        )))
    }

    fun logTagSearchView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("tag-search.view", analyticsContext))
    }

    fun logTagView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("tag.view", analyticsContext))
    }

    /**
     * Uses the same event name as logTermsAcceptanceView, so the action argument is what separates
     * an action from a plain view.
     */
    fun logTermsAcceptanceAction(analyticsContext: AnalyticsContext, action: String) {
        logEvent(ArgsDestination("terms-acceptance.view", analyticsContext, mapOf(
            "action" to JsonPrimitive(action)
        )))
    }

    fun logTermsAcceptanceView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("terms-acceptance.view", analyticsContext))
    }

    fun logWebPageView(analyticsContext: AnalyticsContext, url: String) {
        logEvent(ArgsDestination("web-page.view", analyticsContext, mapOf(
            "url" to JsonPrimitive(url)
        )))
    }

    fun logAccountSwitchDialogClick(
        analyticsContext: AnalyticsContext,
        action: SwitchDialogAction
    ) {
        // mapValues wraps each string in a JsonPrimitive, giving the same map as wrapping the
        // value directly.
        logEvent(ArgsDestination("account-switch-dialog.click", analyticsContext, mapOf(
            "action" to action.value
        ).mapValues { JsonPrimitive(it.value) }))
    }

    fun logAccountSwitchDialogView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("account-switch-dialog.view", analyticsContext))
    }

    /**
     * Shares the event name "section-filters.update" with logSectionFiltersUpdate. A reset is
     * marked only by its "action" value of "reset" and has no publisher, section or enabled
     * fields.
     */
    fun logSectionFiltersReset(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("section-filters.update", analyticsContext, mapOf(
            "action" to "reset"
        ).mapValues { JsonPrimitive(it.value) }))
    }

    fun logSectionFiltersUpdate(
        analyticsContext: AnalyticsContext,
        enabled: Boolean,
        publisher: String? = null,
        section: String? = null
    ) {
        // A null publisher or section becomes JSON null through the nullable-string JsonPrimitive
        // factory, so both keys are always present in the arguments.
        logEvent(ArgsDestination("section-filters.update", analyticsContext, mapOf(
            "publisher" to JsonPrimitive(publisher),
            "section" to JsonPrimitive(section),
            "enabled" to JsonPrimitive(enabled)
        )))
    }

    fun logSectionFiltersView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("section-filters.view", analyticsContext))
    }

    fun logVelviBexUpdate(analyticsContext: AnalyticsContext, action: String) {
        // The action string is sent as is, wrapped into a JsonPrimitive by mapValues.
        logEvent(ArgsDestination("section-reorder.update", analyticsContext, mapOf(
            "action" to action
        ).mapValues { JsonPrimitive(it.value) }))
    }

    /**
     * Only the context is sent, with no extra arguments, and nothing goes to the external
     * services.
     */
    fun logVelviBexView(analyticsContext: AnalyticsContext) {
        logEvent(ArgsDestination("section-reorder.view", analyticsContext))
    }
}
