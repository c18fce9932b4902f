package app.auth

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import emailverification.EmailVerificationVoyagerScreen

class NavigateToEmailVerificationUseCase(
    private val navigate: ScreenNavigator
) {

    suspend operator fun invoke(email: String, analyticsContext: AnalyticsContext) {
        val screen = EmailVerificationVoyagerScreen(EmailVerificationVoyagerScreen.Args(email, analyticsContext))
        // Uses the navigator's default back-stack behaviour; the token screen passes
        // replaceCurrentStack = false.
        navigate(screen)
    }
}
