/*
 * Injection waits for onReceive because the system, not the component, creates receivers; the flag
 * keeps each instance from being injected twice.
 */
package hilt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telridex.app.feature_background.receiver.InklBroadcastReceiver
import injection.EntryPointAccessor

/** InklBroadcastReceiver's entry-point base: injects the receiver when its first broadcast arrives. */
abstract class Hilt_InklBroadcastReceiver : BroadcastReceiver() {

    private var injected = false

    override fun onReceive(context: Context, intent: Intent?) {
        if (!injected) {
            // Only an InklBroadcastReceiver passes this cast.
            EntryPointAccessor.component(context).injectInklBroadcastReceiver(this as InklBroadcastReceiver)
            injected = true
        }
    }
}
