/*
 * Compares the requested address with the stored user's address. If it differs, the use case logs
 * the change, sends it to the API, shows a success snackbar and reloads the user, in that order.
 * The outcome comes back as a Result so callers can branch on it. A 409 Conflict maps to
 * ALREADY_TAKEN with no snackbar, while other failures are logged and shown as an error snackbar.
 */
package app.user.usecase

import analytics.AnalyticsRepository
import app.main.usecases.SnackbarUseCase
import app.navigation6.AnalyticsContext
import app.user.repository.UserRepository
import com.telridex.app.R
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import models.TextResource
import timber.log.Timber
import user.remote.UserApi
import userdto.UserUpdateDetailsDto

/**
 * Changes the signed-in user's e-mail. An address that already belongs to another account comes
 * back as ALREADY_TAKEN, so the membership screen can offer to switch to that account.
 */
class UpdateUserEmailUseCase(
    private val api: UserApi,
    private val userRepository: UserRepository,
    private val showSnackbar: SnackbarUseCase,
    private val analyticsRepository: AnalyticsRepository,
) {
    enum class Result { UNCHANGED, SUCCESS, ALREADY_TAKEN, FAILED }

    suspend operator fun invoke(analyticsContext: AnalyticsContext, newEmail: String): Result {
        val previous = userRepository.currentState.user?.email ?: ""
        // Equal addresses skip both the analytics event and the API call.
        if (previous == newEmail) return Result.UNCHANGED
        return try {
            analyticsRepository.logAccountEmailUpdate(analyticsContext, previous, newEmail)
            api.updateDetails(UserUpdateDetailsDto(email = newEmail))
            showSnackbar.showSnackbar(TextResource.resource(R.string.account_details_success))
            userRepository.retrieveUser()
            Result.SUCCESS
        } catch (e: Exception) {
            // Cancellation is rethrown, so the caller's coroutine stops instead of reporting
            // FAILED.
            if (e is CancellationException) throw e
            if (e is ClientRequestException && e.response.status == HttpStatusCode.Conflict) {
                Result.ALREADY_TAKEN
            } else {
                Timber.e(e, "Failed to update email")
                showSnackbar.showSnackbar(TextResource.resource(R.string.account_details_error))
                Result.FAILED
            }
        }
    }
}
