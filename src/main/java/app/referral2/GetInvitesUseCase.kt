/*
 * Fetches referral invites from the API and wraps them in a Resource. On success it carries the
 * mapped ReferralInvites; any other failure is logged and becomes a generic API error message.
 */
package app.referral2

import app.referral.ReferralInvites
import app.referral.remote.ReferralApi
import com.telridex.app.R
import logging.Logger
import core.resource.Resource
import models.TextResource
import java.util.concurrent.CancellationException

class GetInvitesUseCase(
    private val referralApi: ReferralApi
) {
    suspend operator fun invoke(): Resource<ReferralInvites> {
        return try {
            val dto = referralApi.getInvites()
            Resource.Success(ReferralInvites(dto))
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops instead of receiving an
            // error result.
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to fetch referral invites")
            Resource.Error(TextResource.resource(R.string.api_error))
        }
    }
    
}
