/*
 * Reaches the process component through EntryPointAccessor, builds a retained component and then
 * an activity component for this activity, and injects it as TwitterAuthActivity.
 */
package com.telridex.app.feature_auth.ui.twitter

import android.os.Bundle
import androidx.activity.ComponentActivity
import injection.EntryPointAccessor

/** TwitterAuthActivity's entry-point base: injects it before its onCreate body runs. */
abstract class Hilt_TwitterAuthActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        EntryPointAccessor.component(this).retainedComponentBuilder().build()
            .activityComponentBuilder().activity(this).build()
            .injectTwitterAuthActivity(this as TwitterAuthActivity)
        // Injection runs before super.onCreate, so the properties are set even for work done
        // during the framework's onCreate.
        super.onCreate(savedInstanceState)
    }
}
