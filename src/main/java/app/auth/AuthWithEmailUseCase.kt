/*
 * Passes the email to the auth API's email login call.
 */
package app.auth

import auth.api.AuthApi

class AuthWithEmailUseCase internal constructor(
    private val api: AuthApi
) {
    suspend operator fun invoke(email: String) {
        api.authWithEmail(email)
    }
}
