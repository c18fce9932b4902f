/*
 * Exposes the default FirebaseApp instance as a property on Firebase.
 */
package app.firebase

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

val Firebase.firebaseApp: FirebaseApp
    get() = FirebaseApp.getInstance()
