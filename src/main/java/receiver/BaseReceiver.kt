/*
 * Receivers are made by the system, so injection waits for onReceive; a subclass overriding
 * onReceive must call this one for injection to happen.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telridex.app.feature_notifications.background.NotificationActionBroadcastReceiver
import injection.EntryPointAccessor

/** NotificationActionBroadcastReceiver's entry-point base: injects the receiver when a broadcast arrives. */
abstract class BaseReceiver : BroadcastReceiver() {

    private var injected = false

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context skips injection and leaves the flag false, so a later broadcast retries.
        if (!injected && context != null) {
            EntryPointAccessor.component(context)
                .injectNotificationActionBroadcastReceiver(this as NotificationActionBroadcastReceiver)
            injected = true
        }
    }
}
