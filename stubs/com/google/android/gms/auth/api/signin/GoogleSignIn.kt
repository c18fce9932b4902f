// Stand-in for Google Sign-In (play-services-auth): Google's sign-in service can't be reached here.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The sign-in screen is whatever answers [GoogleSignInClient.signInIntent]; it hands back its
 * result Intent with the account's server auth code under [EXTRA_SERVER_AUTH_CODE].
 */
object GoogleSignIn {
    const val EXTRA_SERVER_AUTH_CODE = "com.google.android.gms.auth.api.signin.serverAuthCode"

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(context, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val code = data?.getStringExtra(EXTRA_SERVER_AUTH_CODE)
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        return Tasks.forResult(GoogleSignInAccount(code))
    }
}
