// Stand-in for Firebase Crashlytics (firebase-crashlytics): its reporting service can't be reached here and the real
// SDK starts only with the vendor's build id and registrars. Keeps what the app reports, in memory, for the process.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    /** Log lines (the last 1000, like the real SDK's bounded log), recorded exceptions and keys, oldest first. */
    val logs = mutableListOf<String>()
    val exceptions = mutableListOf<Throwable>()
    val customKeys = LinkedHashMap<String, Any>()
    var userId: String? = null
        private set

    fun log(message: String) {
        synchronized(this) {
            logs += message
            if (logs.size > 1000) logs.removeAt(0)
        }
    }

    fun recordException(throwable: Throwable) {
        synchronized(this) { exceptions += throwable }
    }

    /** Nothing is queued for a server here, so there is nothing to send. */
    fun sendUnsentReports() = Unit

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(this) { customKeys[key] = value }
    }

    fun setCustomKey(key: String, value: Boolean) {
        synchronized(this) { customKeys[key] = value }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
