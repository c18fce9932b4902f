/*
 * Opens the signed-in user's gift page in a custom tab and passes the analytics context along;
 * with no signed-in user it logs a warning and does nothing else.
 */
package app.navigation2

import app.user.repository.UserRepository
import app.main.usecases.UrlNavigationUseCase
import app.navigation6.AnalyticsContext
import logging.Logger as AppLogger

class GiftSubscriptionUseCase(
    private val userRepository: UserRepository,
    private val openWebPageScreen: UrlNavigationUseCase,
) {
    suspend operator fun invoke(analyticsContext: AnalyticsContext) {
        val currentUser = userRepository.currentState.user
        // checkNotNull is inline, so the return in its message lambda leaves invoke before any
        // IllegalStateException is thrown, and currentUser is smart-cast to non-null afterwards.
        checkNotNull(currentUser) {
            AppLogger.warn("User tried to gift Acme without being authenticated")
            return
        }

        openWebPageScreen.openInCustomTab(currentUser.giftUrl, false, analyticsContext)
    }
}
