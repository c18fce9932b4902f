/*
 * Rebuilds an ActivityArgs subclass from the current Activity's intent extras.
 */
package app.args

import android.app.Activity
import android.os.Bundle
import kotlin.reflect.KClass

class ActivityArgsReader(private val argsDeserializer: BundleArgsDeserializer) {

    fun <T : ActivityArgs> Activity.fromIntent(args: KClass<T>): T {
        // An intent without extras reads as an empty Bundle.
        val extras = intent.extras ?: Bundle.EMPTY
        return with(argsDeserializer) { extras.deserialize(args) }
    }
}
