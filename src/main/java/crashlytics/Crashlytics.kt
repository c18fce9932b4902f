/*
 * Adds a crashlytics property on Firebase that returns the FirebaseCrashlytics singleton.
 */
package crashlytics

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics

val Firebase.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
