package activity

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

/**
 * Returns the [ComponentActivity] this context is or wraps, following the chain of base contexts.
 */
fun Context.findComponentActivity(): ComponentActivity =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }
        .filterIsInstance<ComponentActivity>()
        .firstOrNull()
        ?: error("Context must be a androidx.activity.ComponentActivity. Current is $this")
