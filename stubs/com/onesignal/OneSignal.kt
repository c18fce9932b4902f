// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal): its push service and servers can't be reached here.
// It keeps a push subscription for the device, and a run hands it pushes through Notifications.deliver, which passes
// each one to the app's own handlers as the SDK does: the manifest's service extension first, then the notification
// shade, where opening the notification calls the click listeners.
package com.onesignal

import android.content.Context
import com.onesignal.notifications.NotificationsManager
import java.util.UUID

object OneSignal {
    internal lateinit var context: Context
        private set

    val Notifications = NotificationsManager()
    val User = UserManager()

    fun initWithContext(context: Context, appId: String) {
        this.context = context.applicationContext
        User.pushSubscription.load(this.context, appId)
        Notifications.start(this.context)
    }
}

class UserManager {
    val pushSubscription = PushSubscription()
}

class PushSubscription {
    /** The device's subscription id for the app, made at the first start and kept; empty before the SDK starts. */
    var id: String = ""
        private set

    /** Pushes reach only a subscription that has opted in. */
    var optedIn: Boolean = false
        private set

    fun optIn() {
        optedIn = true
    }

    internal fun load(context: Context, appId: String) {
        val kept = context.getSharedPreferences("onesignal-stand-in", Context.MODE_PRIVATE)
        id = kept.getString(appId, null) ?: UUID.randomUUID().toString().also { kept.edit().putString(appId, it).apply() }
    }
}
