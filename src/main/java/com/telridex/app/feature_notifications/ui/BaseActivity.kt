/*
 * Reaches the process component through EntryPointAccessor, builds a retained component and then
 * an activity component, and injects this activity as NotificationActionHandlerActivity.
 */
package com.telridex.app.feature_notifications.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import injection.EntryPointAccessor

/** NotificationActionHandlerActivity's entry-point base: injects it before its onCreate body runs. */
abstract class BaseActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        EntryPointAccessor.component(this).retainedComponentBuilder().build()
            .activityComponentBuilder().activity(this).build()
            .injectNotificationActionHandlerActivity(this as NotificationActionHandlerActivity)
        // Injection runs first, so the properties are set before the framework's onCreate; the
        // cast above fails for any other subclass.
        super.onCreate(savedInstanceState)
    }
}
