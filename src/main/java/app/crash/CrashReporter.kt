package app.crash

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Marks each reported object in a weak set. While enabled, it passes the exception to the Facebook
 * SDK's analyzer and instrument data, then to reportOnMainThread. enable must run first, or report
 * does nothing.
 */
object CrashReporter {

    private var enabled = false
    /**
     * Backed by a WeakHashMap, so marked objects drop out once nothing else holds them. Membership
     * follows their equals and hashCode.
     */
    private val reported: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun report(exception: Throwable?, runnable: Any) {
        // Before enable, reports are dropped and nothing is marked.
        if (!enabled) return
        // The runnable is marked before anything else, so isReported is already true for it during
        // this call.
        reported += runnable

        // Analysis and saving happen only when the SDK's automatic app-event logging is on.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(exception)
            InstrumentData.Builder.build(exception, InstrumentData.Type.CrashShield).save()
        }

        reportOnMainThread(exception)
    }

    /**
     * Read by the posted runnable on itself to skip a second handling.
     */
    @JvmStatic
    val Any.isReported: Boolean
        get() = reported.contains(this)

    // Rethrows on the main thread; the posted runnable reports itself, so it is only handled once.
    @JvmStatic
    fun reportOnMainThread(throwable: Throwable?) {
        if (isEnabled()) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    if (isReported) return

                    try {
                        // Throwing and catching at once gives report a fresh exception created on
                        // the main thread, with the original as its cause.
                        throw RuntimeException(throwable)
                    } catch (e: Throwable) {
                        report(e, this)
                    }
                }
            })
        }
    }
}
