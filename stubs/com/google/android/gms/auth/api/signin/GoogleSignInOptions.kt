// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth).
package com.google.android.gms.auth.api.signin

/**
 * Carries only a server client id, not Google's scopes.
 */
class GoogleSignInOptions private constructor(val serverClientId: String?) {

    class Builder(options: GoogleSignInOptions) {
        private var serverClientId: String? = options.serverClientId

        fun requestServerAuthCode(serverClientId: String): Builder = apply {
            this.serverClientId = serverClientId
        }

        fun build(): GoogleSignInOptions = GoogleSignInOptions(serverClientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null)
    }
}
