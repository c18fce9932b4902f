package app.auth

import app.launch.ProcessDeepLinkWithActionUseCase
import app.main.usecases.SnackbarUseCase
import app.navigation5.TorvaRixNavigator

/**
 * Groups the twelve login use cases and navigators so a consumer can take them as a single
 * constructor dependency.
 */
class LoginHandlers(
    val processDeepLinkWithAction: ProcessDeepLinkWithActionUseCase,
    val openEvneZo: TorvaRixNavigator,
    val openVerifyEmailCodeScreen: NavigateToEmailVerificationUseCase,
    val authWithEmail: AuthWithEmailUseCase,
    val authWithToken: AuthWithTokenUseCase,
    val handleLoginStart: HandleLoginStartUseCase,
    val handleLoginSuccess: HandleLoginSuccessUseCase,
    val handleLoginError: HandleLoginErrorUseCase,
    val showSnackbar: SnackbarUseCase,
    val handleTwitterAuthResult: HandleTwitterAuthResultUseCase,
    val authWithFacebook: FacebookLoginUseCase,
    val handleGoogleAuthResult: HandleGoogleAuthResultUseCase
)
