// Stand-in for the OneSignal push SDK's notifications (see com.onesignal.OneSignal): the app's extension and click
// listener types, and the delivery of a push to them, to the notification shade and, when opened, back to the listeners.
package com.onesignal.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.onesignal.OneSignal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * Shows each push with only its title, body and the app's small icon, while OneSignal also draws
 * the big picture and large icon. Tapping a notification here only calls the click listeners;
 * OneSignal also opens the app's launcher activity by default.
 */
interface INotification {
    val notificationId: String?
    val title: String?
    val body: String?
    val additionalData: JSONObject?
    val bigPicture: String?
    val largeIcon: String?
    val androidNotificationId: Int

    /** Changes the notification before it is shown. */
    fun setExtender(extender: NotificationCompat.Extender?)
}

/**
 * Has no preventDefault, unlike OneSignal's event, so the extension cannot stop a push from being
 * shown.
 */
interface INotificationReceivedEvent {
    val context: Context
    val notification: INotification
}

/** Named in the manifest's `com.onesignal.NotificationServiceExtension` meta-data; called for each push before it is shown. */
interface INotificationServiceExtension {
    fun onNotificationReceived(event: INotificationReceivedEvent)
}

/**
 * Carries no click result, unlike OneSignal's click event.
 */
interface INotificationClickEvent {
    val notification: INotification
}

interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}

class NotificationsManager {
    private val clickListeners = CopyOnWriteArrayList<INotificationClickListener>()
    private val shown = ConcurrentHashMap<Int, INotification>()
    private val nextAndroidId = AtomicInteger(1)

    fun addClickListener(listener: INotificationClickListener) {
        clickListeners += listener
    }

    fun removeNotification(id: Int) {
        shown.remove(id)
        manager().cancel(id)
    }

    internal fun start(context: Context) {
        val opened = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val notification = shown.remove(intent.getIntExtra(EXTRA_ID, 0)) ?: return
                manager().cancel(notification.androidNotificationId)
                clickListeners.forEach { it.onClick(ClickEvent(notification)) }
            }
        }
        ContextCompat.registerReceiver(context, opened, IntentFilter(ACTION_OPENED), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Delivers a push to this device as the push service does, and returns the Android id it is shown under, or
     * null when the subscription has not opted in. The manifest's service extension sees it first, off the main
     * thread; then it is shown, changed by the extender the extension set.
     */
    fun deliver(
        notificationId: String,
        title: String?,
        body: String?,
        additionalData: JSONObject? = null,
        bigPicture: String? = null,
        largeIcon: String? = null,
    ): Int? {
        if (!OneSignal.User.pushSubscription.optedIn) return null
        val context = OneSignal.context
        val notification = Notification(notificationId, title, body, additionalData, bigPicture, largeIcon, nextAndroidId.getAndIncrement())
        thread(name = "OneSignal push") {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.getString(EXTENSION)?.let { name ->
                val extension = Class.forName(name).getDeclaredConstructor().newInstance() as INotificationServiceExtension
                extension.onNotificationReceived(ReceivedEvent(context, notification))
            }
        }.join()
        show(context, notification)
        return notification.androidNotificationId
    }

    private fun show(context: Context, notification: Notification) {
        manager().createNotificationChannel(NotificationChannel(CHANNEL, "Push notifications", NotificationManager.IMPORTANCE_DEFAULT))
        val open = PendingIntent.getBroadcast(
            context,
            notification.androidNotificationId,
            Intent(ACTION_OPENED).setPackage(context.packageName).putExtra(EXTRA_ID, notification.androidNotificationId),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setContentIntent(open)
        shown[notification.androidNotificationId] = notification
        manager().notify(notification.androidNotificationId, (notification.extension?.extend(builder) ?: builder).build())
    }

    private fun manager(): NotificationManager = OneSignal.context.getSystemService(NotificationManager::class.java)!!

    private class Notification(
        override val notificationId: String?,
        override val title: String?,
        override val body: String?,
        override val additionalData: JSONObject?,
        override val bigPicture: String?,
        override val largeIcon: String?,
        override val androidNotificationId: Int,
    ) : INotification {
        var extension: NotificationCompat.Extender? = null

        override fun setExtender(extender: NotificationCompat.Extender?) {
            extension = extender
        }
    }

    private class ReceivedEvent(override val context: Context, override val notification: INotification) : INotificationReceivedEvent

    private class ClickEvent(override val notification: INotification) : INotificationClickEvent

    private companion object {
        const val EXTENSION = "com.onesignal.NotificationServiceExtension"
        const val CHANNEL = "push"
        const val ACTION_OPENED = "com.onesignal.stand-in.OPENED"
        const val EXTRA_ID = "androidNotificationId"
    }
}
