// Stand-in for Facebook Login's LoginManager (facebook-login): Facebook's sign-in can't be reached here.
package com.facebook.login

import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import java.util.Date

/**
 * Hands the callback registered for a CallbackManager the outcome of a sign-in: a result holding
 * [signInToken] when a run has set one, else a cancel (as if the user closed Facebook's dialog).
 */
class LoginManager private constructor() {
    private val callbacks = mutableMapOf<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        if (callbackManager == null) return
        if (callback == null) callbacks.remove(callbackManager) else callbacks[callbackManager] = callback
    }

    fun logIn(
        activityResultRegistryOwner: ActivityResultRegistryOwner,
        callbackManager: CallbackManager,
        permissions: Collection<String>,
    ) {
        val callback = callbacks[callbackManager] ?: return
        val token = signInToken
        if (token == null) {
            callback.onCancel()
        } else {
            val accessToken = AccessToken(
                token, "stand-in", "stand-in", permissions, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, Date(), null,
            )
            callback.onSuccess(LoginResult(accessToken, null, permissions.toSet(), emptySet()))
        }
    }

    companion object {
        /** The access token Facebook hands back on sign-in; null: the user cancels. */
        @Volatile
        var signInToken: String? = null

        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
