package crashlytics

import app.firebase.FirebaseRoot
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reads nothing from the receiver; every access calls FirebaseCrashlytics.getInstance().
 */
val FirebaseRoot.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
