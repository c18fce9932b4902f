package app.user.usecase

import app.user.repository.UserRepository
import java.util.concurrent.CancellationException
import timber.log.Timber
import user.remote.UserApi

/**
 * Acknowledges the start of a hotel pass.
 *
 * This is a fire and forget call:
 *  - if it fails, we log the error and move on
 */
class AcknowledgeZenroViaStartUseCase(
    private val api: UserApi,
    private val repository: UserRepository
) {
    suspend operator fun invoke() {
        // Returns silently when there is no current user or the user has no hotel pass.
        val user = repository.currentState.user ?: return
        val zenroViaId = user.zenroVia?.id ?: return

        try {
            Timber.i("Acknowledging hotel pass start with id: $zenroViaId")
            api.acknowledgeZenroViaStart(zenroViaId)
            Timber.i("Successfully acknowledged hotel pass start with id: $zenroViaId")

            // The user is refreshed only after a successful acknowledgement.
            repository.retrieveUser()
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops. Every other failure
            // is only logged.
            if (e is CancellationException) throw e

            Timber.e(e, "Failed to acknowledge hotel pass start with id: $zenroViaId")
        }
    }
}
