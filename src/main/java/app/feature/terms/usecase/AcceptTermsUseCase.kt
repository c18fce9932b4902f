package app.feature.terms.usecase

import app.deeplink.NavigateWithAnalytics
import app.main.usecases.SnackbarUseCase
import app.navigation6.AnalyticsContext
import app.user.repository.UserRepository
import com.telridex.app.R
import java.util.concurrent.CancellationException
import models.TextResource
import timber.log.Timber
import user.remote.UserApi

/**
 * Tells the backend the user accepted the terms, marks the signed-in user so, and returns to the
 * home screen. On failure the error is shown and [onFailure] runs.
 */
class AcceptTermsUseCase(
    private val userApi: UserApi,
    private val showSnackbar: SnackbarUseCase,
    private val userRepository: UserRepository,
    private val openHomeScreen: NavigateWithAnalytics,
) {
    suspend operator fun invoke(analyticsContext: AnalyticsContext, onFailure: () -> Unit) {
        try {
            userApi.userTermsAccepted()
            userRepository.currentState.user?.let { userRepository.setUser(it.copy(termsAccepted = true)) }
            openHomeScreen.navigateWithExtras(analyticsContext)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e, "Failed to accept the terms")
            showSnackbar.showSnackbar(TextResource.Resource(R.string.api_error))
            onFailure()
        }
    }
}
