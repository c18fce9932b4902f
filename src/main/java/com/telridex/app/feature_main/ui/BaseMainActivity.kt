/*
 * Injection and both screen-model maps read one lazily built component, so the screen models
 * voyager-hilt receives come from the same component instance that injected the activity.
 */
package com.telridex.app.feature_main.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.di.ActivityComponent
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.hilt.ScreenModelEntryPoint
import cafe.adriel.voyager.hilt.ScreenModelFactory
import injection.EntryPointAccessor
import javax.inject.Provider

/**
 * MainActivity's entry-point base: builds the activity component, injects the activity before
 * its onCreate body runs, and offers the component's screen models to voyager-hilt.
 */
abstract class BaseMainActivity : ComponentActivity(), ScreenModelEntryPoint {

    /**
     * Lazy, so the first access in onCreate builds it and later calls to screenModels reuse that
     * instance; each activity instance builds its own.
     */
    private val activityComponent: ActivityComponent by lazy {
        EntryPointAccessor.component(this).retainedComponentBuilder().build()
            .activityComponentBuilder().activity(this).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast fails unless the subclass is MainActivity.
        activityComponent.injectMainActivity(this as MainActivity)
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns the component's maps as they are; looking up a class absent from a map is left to
     * voyager-hilt.
     */
    override fun screenModels(): Map<Class<out ScreenModel>, Provider<ScreenModel>> =
        activityComponent.screenModels()

    override fun screenModelFactories(): Map<Class<out ScreenModelFactory>, Provider<ScreenModelFactory>> =
        activityComponent.screenModelFactories()
}
