package app.provider

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import storage.KeyValueStorage

internal object AppProviders {

    fun provideStorage(app: Application): KeyValueStorage {
        return KeyValueStorage.Impl.create(app)
    }

    /**
     * Both providers return the default Firebase app's shared instances, so repeated calls hand
     * back the same objects.
     */
    fun provideAnalytics(): FirebaseAnalytics = Firebase.analytics

    fun provideCrashlytics(): FirebaseCrashlytics = Firebase.crashlytics
}
