/*
 * Submits an email verification code to the API. On success it logs a code-based verification
 * event and runs the shared login-success flow. On any failure it logs the error and shows an
 * invalid-code snackbar.
 */
package app.auth

import analytics.AnalyticsRepository
import app.auth2.AuthProvider
import app.main.usecases.SnackbarUseCase
import app.navigation6.AnalyticsContext
import models.TextResource
import auth.api.AuthApi
import com.telridex.app.R
import logging.Logger
import java.util.concurrent.CancellationException

class VerifyEmailCodeUseCase(
    private val authApi: AuthApi,
    private val handleLoginSuccess: HandleLoginSuccessUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val showSnackbar: SnackbarUseCase
) {

    suspend operator fun invoke(
        email: String,
        code: Int,
        analyticsContext: AnalyticsContext
    ) {
        try {
            val result = authApi.verifyEmailCode(email, code)
            Logger.info("Email code verification success")

            analyticsRepository.logAccountVerifySuccess(analyticsContext, "code")
            // Any exception thrown inside the login-success flow is also caught below and reported
            // as an invalid code.
            handleLoginSuccess(result, AuthProvider.EmailProvider, analyticsContext)
        } catch (e: Exception) {
            // Cancellation propagates instead of showing the snackbar.
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to verify email code")
            showSnackbar(TextResource.fromResId(R.string.verification_code_invalid))
        }
    }
}
