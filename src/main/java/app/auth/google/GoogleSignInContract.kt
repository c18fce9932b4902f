/*
 * Wraps Google sign-in as an activity result contract: the launch intent requests a server auth
 * code, and an OK result becomes a task holding the account.
 */
package app.auth.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telridex.app.R
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.tasks.Task

class GoogleSignInContract : ActivityResultContract<Unit, Task<GoogleSignInAccount>?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(context.getString(R.string.google_client_id))
            .build()

        // Signing out first clears any cached account, so the user is asked to pick one again.
        return GoogleSignIn.getClient(context, gso).apply {
            signOut()
        }.signInIntent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Task<GoogleSignInAccount>? {
        // Any non-OK result, such as a cancel, gives null instead of a task.
        return if (resultCode == Activity.RESULT_OK) GoogleSignIn.getSignedInAccountFromIntent(intent) else null
    }
}
