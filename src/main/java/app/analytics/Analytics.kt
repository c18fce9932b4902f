/*
 * Exposes one process-wide FirebaseAnalytics through an extension property on Firebase, built from
 * the default app's application context the first time it is read.
 */
package app.analytics

import com.google.firebase.Firebase
import com.google.firebase.app
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Volatile makes a write from one thread visible to threads reading outside the lock.
 */
@Volatile
private var instance: FirebaseAnalytics? = null
private val lock = Any()

// Lazily creates the shared instance using double-checked locking.
val Firebase.analytics: FirebaseAnalytics
    get() {
        if (instance == null) {
            synchronized(lock) {
                // The second check stops a thread that waited on the lock from creating another
                // instance.
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
                }
            }
        }

        return instance!!
    }
