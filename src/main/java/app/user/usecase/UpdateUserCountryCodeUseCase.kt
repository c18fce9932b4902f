/*
 * Changes the user's country code on the server. On success it shows a success snackbar and
 * reloads the user through the repository. On failure it only logs and shows an error snackbar,
 * because nothing local was changed. Coroutine cancellation is rethrown rather than reported.
 */
package app.user.usecase

import analytics.AnalyticsRepository
import app.main.usecases.SnackbarUseCase
import app.navigation6.AnalyticsContext
import app.user.repository.UserRepository
import com.telridex.app.R
import java.util.concurrent.CancellationException
import models.TextResource
import timber.log.Timber
import user.remote.UserApi
import userdto.UserUpdateDetailsDto

class UpdateUserCountryCodeUseCase(
    private val api: UserApi,
    private val showSnackbar: SnackbarUseCase,
    private val userRepository: UserRepository,
    private val analyticsRepository: AnalyticsRepository,
) {
    suspend operator fun invoke(analyticsContext: AnalyticsContext, newCountryCode: String) {
        val user = userRepository.currentState.user
        // A missing user or country code is treated as empty, so with no user any non-empty code
        // still goes to the API.
        val previous = user?.countryCode ?: ""
        Timber.i("Changing country code from '$previous' to '$newCountryCode'")
        if (previous == newCountryCode) {
            Timber.i("User country code has not changed, ignoring")
        } else {
            try {
                // Analytics records the change before the request, so it is logged even if the
                // update then fails.
                analyticsRepository.logAccountCountryUpdate(analyticsContext, previous, newCountryCode)

                api.updateDetails(
                    UserUpdateDetailsDto(
                        country = newCountryCode
                    )
                )
                Timber.i("Country code has been successfully updated")

                showSnackbar.showSnackbar(TextResource.resource(R.string.account_details_success))
                // The user is re-fetched rather than edited locally, so the new code shows only
                // after the server has accepted it.
                userRepository.retrieveUser()
            } catch (e: Exception) {
                if (e is CancellationException) throw e

                Timber.e(e, "Failed to update country code")
                showSnackbar.showSnackbar(TextResource.resource(R.string.account_details_error))
            }
        }
    }
}
