package app.logging

import timber.log.Timber

/**
 * Debug log tree that prefixes every tag.
 * Not doing any of the work itself, delegates everything to the [Timber.DebugTree]
 */
class InklLogTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A null tag is interpolated as the literal text "Acme:null".
        super.log(priority, "Acme:$tag", message, t)
    }
}
