/*
 * Supplies app-wide dependencies: key-value storage built from the Application, and the Firebase
 * Analytics and Crashlytics instances. Each call goes straight to the underlying factory or
 * extension.
 */
package app.provider

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import storage.KeyValueStorage

internal object AppProviders {

    fun provideStorage(app: Application): KeyValueStorage {
        return KeyValueStorage.Impl.create(app)
    }

    fun provideAnalytics(): FirebaseAnalytics = Firebase.analytics

    fun provideCrashlytics(): FirebaseCrashlytics = Firebase.crashlytics
}
