package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Log Tree for crashlytics, wraps and delegates to Google's Crashlytics Class
 */
class CrashlyticsLogTree(
    private val crashlytics: FirebaseCrashlytics
) : Timber.Tree() {
    /**
     * Each message is sent as "[tag]message" with no space between them; a null tag adds no
     * prefix.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Prepending the tag in brackets
        val text = (if (tag != null) {
            "[$tag]"
        } else {
            ""
        }) + message
        crashlytics.log(text)
        // Adding the throwable
        if (t != null) {
            // The throwable is recorded separately, and only when one is supplied.
            crashlytics.recordException(t)
        }
        crashlytics.sendUnsentReports()
    }
}
