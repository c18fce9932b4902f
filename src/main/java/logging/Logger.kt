package logging

import timber.log.Timber

/**
 * The app's one logging facade. Every call goes to Timber, and so to whichever log tree the
 * application planted (InklLogTree while developing, CrashlyticsLogTree in production).
 */
object Logger {
    /** The type of the planted trees. */
    typealias LogTree = Timber.Tree

    val appLogger: Logger get() = this

    val instance: Logger get() = this

    fun debug(message: String) = Timber.d(message)

    fun d(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun log(message: String) = Timber.i(message)

    fun log(t: Throwable, message: String) = Timber.e(t, message)

    fun warn(message: String) = Timber.w(message)

    fun warning(message: String) = Timber.w(message)

    fun w(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable, message: String) = Timber.e(t, message)

    fun e(t: Throwable, message: String) = Timber.e(t, message)

    fun logError(t: Throwable, message: String) = Timber.e(t, message)
}
