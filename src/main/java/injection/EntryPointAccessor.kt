package injection

import android.content.Context
import app.di.SingletonComponent
import com.telridex.app.MainApplication

/**
 * Reaches the application's singleton component from any context, as Hilt's EntryPoints do for
 * classes that are not injected themselves.
 */
object EntryPointAccessor {

    fun component(context: Context): SingletonComponent =
        (context.applicationContext as MainApplication).component

    /** The component implements the entry-point interfaces, so [entryPoint] is the component itself. */
    fun <T> get(context: Context, entryPoint: Class<T>): T = entryPoint.cast(component(context))
}
