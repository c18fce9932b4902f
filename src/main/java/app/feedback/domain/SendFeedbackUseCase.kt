/*
 * Checks a feedback form, sends it through the feedback API with user and device details added,
 * and reports each result by snackbar. The checks run in order and stop at the first failure.
 * Analytics is logged only after a send that doesn't throw.
 */
package app.feedback.domain

import android.os.Build
import android.util.Patterns
import app.main.usecases.SnackbarUseCase
import app.navigation6.AnalyticsContext
import models.TextResource
import analytics.AnalyticsRepository
import app.user.repository.UserRepository
import com.telridex.app.R
import feedback.FeedbackApi
import feedback2.FeedbackRequestDto
import java.util.concurrent.CancellationException

class SendFeedbackUseCase(
    private val userRepository: UserRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val feedbackApi: FeedbackApi,
    private val showSnackbar: SnackbarUseCase
) {

    /**
     * Returns false only when a check fails; once sending is attempted it returns true, even if
     * the request threw.
     */
    suspend operator fun invoke(email: String, feedback: String, analyticsContext: AnalyticsContext): Boolean {

        if (email.isBlank()) {
            showSnackbar.showSnackbar(TextResource.fromStringRes(R.string.feedback_email_not_provided))
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showSnackbar.showSnackbar(TextResource.fromStringRes(R.string.feedback_email_invalid))
            return false
        }
        if (feedback.isBlank()) {
            showSnackbar.showSnackbar(TextResource.fromStringRes(R.string.feedback_text_not_provided))
            return false
        }

        try {
            val deviceDetails =
                Build.BRAND + " " + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.PRODUCT

            val user = userRepository.currentState.user

            val message =
                "$feedback\n\nSent by user $email ${user?.id} on a $deviceDetails using app version 7.2.4"

            feedbackApi.sendFeedback(
                FeedbackRequestDto(
                    email = email,
                    message = message
                )
            )

            analyticsRepository.logFeedbackClick(analyticsContext, "send")

            showSnackbar.showSnackbar(TextResource.fromStringRes(R.string.feedback_send_success))
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of showing the error
            // snackbar.
            if (exception is CancellationException) throw exception

            showSnackbar.showSnackbar(TextResource.fromStringRes(R.string.feedback_send_error))
        }

        return true
    }
}
