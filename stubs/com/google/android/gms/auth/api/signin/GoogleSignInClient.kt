// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth).
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(
    private val context: Context,
    private val options: GoogleSignInOptions,
) {
    /** Opens Google's account picker; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    val signInIntent: Intent
        get() = Intent(ACTION_SIGN_IN)
            .setPackage(context.packageName)
            .putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId)

    /** Nobody is signed in here, so there is nothing to sign out of. */
    fun signOut(): Task<Void?> = Tasks.forResult(null)

    companion object {
        const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
        const val EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.api.signin.serverClientId"
    }
}
