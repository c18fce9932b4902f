/*
 * Holds the twelve navigation, snackbar and authentication use cases that login code calls, so
 * callers receive one object instead of twelve parameters. It only keeps references; all the work
 * happens in the use cases it exposes.
 */
package app.auth

import app.launch.ProcessDeepLinkWithActionUseCase
import app.main.usecases.SnackbarUseCase
import app.navigation5.EvneZoNavigator

class LoginHandlers(
    val processDeepLinkWithAction: ProcessDeepLinkWithActionUseCase,
    val openEvneZo: EvneZoNavigator,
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
