/*
 * Routes taps on OneSignal push notifications to in-app screens. onClick reports the open through
 * PushNotificationOpenedUseCase on the process lifecycle scope without waiting for it, then parses
 * the notification's additional data. It picks a handler by NotificationType, and each handler
 * turns its field into a deep-link path that openUrl starts from the Application. When a handler's
 * field is missing, it logs the fact and the tap opens nothing.
 */
package com.telridex.app.feature_notifications.ui

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import app.android.parseAdditionalData
import app.android.urlEncode
import app.launch.DeepLinkProcessor
import app.link.HttpUrl
import app.navigation6.AnalyticsContext
import navigation.createDeepLinkIntent
import app.notifications.model.NotificationType
import app.notifications2.PushNotificationOpenedUseCase
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import logging.Logger
import kotlinx.coroutines.launch

class PushNotificationHandler(private val app: Application, private val pushNotificationOpened: PushNotificationOpenedUseCase) : INotificationClickListener {

    /**
     * Built once and reused for every deep link this handler starts.
     */
    private val deepLinkAnalyticsContext = AnalyticsContext().build()
    /**
     * These are getters, so ProcessLifecycleOwner is looked up on each access rather than when the
     * handler is constructed.
     */
    private val lifecycle get() = ProcessLifecycleOwner.get().lifecycle
    private val lifecycleScope get() = lifecycle.coroutineScope

    private fun handleArticle(articleId: String?) {
        if (articleId == null) {
            Logger.appLogger.info("Got article push notification without an articleId")
            return
        }
        Logger.appLogger.debug("Handling article notification for $articleId")
        // An articleId of 42 becomes topLevelPaths[0] followed by "/42". An empty topLevelPaths
        // would make this index throw.
        openUrl("${DeepLinkProcessor.topLevelPaths[0]}/$articleId")
    }

    private fun handleLogin() {
        Logger.appLogger.debug("Handling login notification")
        openUrl("app/login")
    }

    private fun handlePlan(planId: String?) {
        if (planId == null) {
            Logger.appLogger.info("Got plans push notification without a planId")
            return
        }
        Logger.appLogger.debug("Handling plans notification, planId: $planId")
        openUrl("app/plans/$planId")
    }

    private fun handleRecommend() {
        Logger.appLogger.debug("Handling recommend notification")
        openUrl("app/refer")
    }

    private fun handleWebUrl(url: HttpUrl?) {
        if (url == null) {
            Logger.appLogger.info("Got web url push notification without a url")
            return
        }
        Logger.appLogger.debug("Handling web url notification for $url")
        // The whole web address is encoded into a single path segment, so its own slashes and
        // query are not read as parts of the app route.
        openUrl("app/webpage/${url.value.urlEncode()}")
    }

    private fun openUrl(url: String) {
        // Started from the Application rather than an Activity, with no options bundle.
        ContextCompat.startActivity(app, createDeepLinkIntent(url, deepLinkAnalyticsContext), null)
    }

    override fun onClick(event: INotificationClickEvent) {
        val notification = event.notification
        Logger.appLogger.debug("Opened push notification, id: ${notification.notificationId}")

        // Launched first and not awaited, so the open is reported even when the data is null or
        // the type leads nowhere.
        lifecycleScope.launch { pushNotificationOpened(notification) }
        val data = notification.parseAdditionalData()
        Logger.appLogger.debug("Received notification opened event. Notification data: $data")
        // Null data falls to the else branch, as does any type not listed, and nothing opens.
        when (data?.type) {
            NotificationType.Article, NotificationType.BreakingNews -> handleArticle(data.articleId)
            NotificationType.Plans -> handlePlan(data.planId)
            NotificationType.Login -> handleLogin()
            NotificationType.Recommend -> handleRecommend()
            NotificationType.WebPage, NotificationType.Hotel -> handleWebUrl(data.webUrl)
            NotificationType.Unexpected -> Logger.appLogger.warn("Unexpected notification type: ${data?.type}")
            else -> Unit
        }
    }
}
