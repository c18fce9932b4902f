/*
 * Sends a referral invite for one contact. It returns true on success and false after logging any
 * failure other than coroutine cancellation.
 */
package app.referral2

import app.referral.Contact
import app.referral.remote.ReferralApi
import logging.Logger
import java.util.concurrent.CancellationException

class SendInviteUseCase(
    private val referralApi: ReferralApi
) {
    suspend operator fun invoke(
        contact: Contact
    ): Boolean {
        return try {
            // Mapping to the DTO sits inside the try, so a conversion failure also returns false.
            val dto = contact.toDto()
            referralApi.sendInvite(dto)
            Logger.info("Successfully sent invite to $contact")
            true
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to send the invite")
            false
        }
    }
    
}
