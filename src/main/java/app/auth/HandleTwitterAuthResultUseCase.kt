/*
 * Exchanges a Twitter OAuth token and verifier for an auth response through the API. The outcome
 * goes to the success or error callback rather than being returned.
 */
package app.auth

import app.auth2.TwitterAuthCredentials
import auth.api.AuthApi
import auth.dto.AuthResponseDto
import logging.Logger
import java.util.concurrent.CancellationException

class HandleTwitterAuthResultUseCase(
    private val authApi: AuthApi
) {

    suspend operator fun invoke(
        credentials: TwitterAuthCredentials,
        onSuccess: (AuthResponseDto) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        try {
            Logger.info("Authenticating with Twitter using OAuth credentials")
            val result = authApi.authWithTwitter(credentials.token, credentials.verifier)
            onSuccess(result)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of reporting through
            // onError; an exception thrown by onSuccess also lands in onError.
            if (e is CancellationException) throw e
            onError(e)
        }
    }
}
