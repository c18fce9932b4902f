/*
 * Verifies a login token with the auth API, logs a verify-success analytics event tagged "token"
 * with the caller's context, and returns the API response. Any failure other than cancellation is
 * logged as a warning and yields null instead.
 */
package app.auth

import analytics.AnalyticsRepository
import app.navigation6.AnalyticsContext
import auth.api.AuthApi
import auth.dto.AuthResponseDto
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * Uses the given [token] to login.
 *
 * @param token The token to verify with the api
 */
class AuthWithTokenUseCase internal constructor(
    private val authApi: AuthApi,
    private val analyticsRepository: AnalyticsRepository
) {
    suspend operator fun invoke(token: String, analyticsContext: AnalyticsContext): AuthResponseDto? {
        return try {
            val response = authApi.verifyToken(token)
            Timber.i("Token verification success")
            analyticsRepository.logAccountVerifySuccess(analyticsContext, "token")
            response
        } catch (e: Exception) {
            // Rethrown so a cancelled coroutine stays cancelled rather than looking like a failed
            // verification.
            if (e is CancellationException) {
                throw e
            }
            Timber.w(e, "Failed to verify token")
            null
        }
    }
}
