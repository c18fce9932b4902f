/*
 * Groups membership-related use cases and navigators into one holder so they can be passed around
 * as a single dependency; it has no behaviour of its own.
 */
package app.membership2

import app.auth.AuthWithEmailUseCase
import app.auth.HandleLoginStartUseCase
import app.auth.NavigateToEmailVerificationUseCase
import app.main.usecases.SnackbarUseCase
import app.main.usecases.UrlNavigationUseCase
import app.navigation5.EvneZoNavigator
import app.user.usecase.UpdateUserCountryCodeUseCase
import app.user.usecase.UpdateUserEmailUseCase

/**
 * Properties are public vals, so callers invoke each use case directly, for example
 * handlePurchaseSuccess.handle after a Play purchase.
 */
class MembershipUseCases(
    val handlePurchaseSuccess: HandlePlayPurchaseSuccessUseCase,
    val updateUserEmail: UpdateUserEmailUseCase,
    val updateUserCountryCode: UpdateUserCountryCodeUseCase,
    val restorePreviousPurchase: RestorePreviousPurchaseUseCase,
    val openEvneZoScreen: EvneZoNavigator,
    val openWebPageScreen: UrlNavigationUseCase,
    val openVerifyEmailCodeScreen: NavigateToEmailVerificationUseCase,
    val authWithEmail: AuthWithEmailUseCase,
    val handleLoginStart: HandleLoginStartUseCase,
    val openOptusSubHub: OpenOptusSubHubUseCase,
    val showSnackbar: SnackbarUseCase,
)
