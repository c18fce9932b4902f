/*
 * Asks the server for more referral invites and reports the outcome as a Boolean. On failure it
 * shows an API error snackbar, so callers need only check the result.
 */
package app.referral2

import app.main.usecases.SnackbarUseCase
import app.referral.remote.ReferralApi
import com.telridex.app.R
import logging.Logger
import models.TextResource
import java.util.concurrent.CancellationException

class RequestMoreInvitesUseCase(
    private val referralApi: ReferralApi,
    private val showSnackbar: SnackbarUseCase
) {
    suspend operator fun invoke(): Boolean {
        return try {
            referralApi.requestMoreInvites()
            true
        } catch (e: Exception) {
            // Cancellation propagates rather than being reported as false with a snackbar.
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to request more invites from the server")
            showSnackbar.showSnackbar(TextResource.resource(R.string.api_error))
            false
        }
    }
}
