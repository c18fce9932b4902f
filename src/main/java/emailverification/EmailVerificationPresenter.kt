/*
 * Screen model for email verification. It logs a view event once, when it is created, then passes
 * each entered code along with the screen's analytics context to the verification use case.
 */
package emailverification

import analytics.AnalyticsRepository
import app.auth.VerifyEmailCodeUseCase
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.hilt.ScreenModelFactory

class EmailVerificationPresenter(
    private val args: EmailVerificationVoyagerScreen.Args,
    analyticsRepository: AnalyticsRepository,
    private val verifyEmailCode: VerifyEmailCodeUseCase
) : ScreenModel {

    init {
        analyticsRepository.logAccountVerifyView(args.analyticsContext)
    }

    /**
     * Suspends until the use case finishes, and any exception it throws reaches the caller.
     */
    suspend fun verifyCode(email: String, code: Int) {
        verifyEmailCode(email, code, args.analyticsContext)
    }

    /**
     * Builds a presenter for the given screen Args.
     */
    interface EmailVerificationPresenterFactory : ScreenModelFactory {
        fun create(args: EmailVerificationVoyagerScreen.Args): EmailVerificationPresenter
    }
}
