/*
 * Screen model for the feedback form, keeping a FeedbackState that the screen observes. When it is
 * created, it fills in the current user's email and logs a feedback view with the screen's
 * analytics context. Edits then arrive through updateEmail and updateFeedback. onSend shows the
 * loading dialog, trims both fields, passes them to the send use case and returns whether sending
 * succeeded.
 */
package feedback3

import analytics.AnalyticsRepository
import app.feedback.domain.SendFeedbackUseCase
import app.state.MutableStateHolder
import app.state.StateSource
import app.user.repository.UserRepository
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.hilt.ScreenModelFactory

class FeedbackScreenModel(
    private val args: FeedbackVoyagerScreen.Args,
    analyticsRepository: AnalyticsRepository,
    private val userRepository: UserRepository,
    private val sendFeedback: SendFeedbackUseCase,
) : ScreenModel, StateSource<FeedbackState> by MutableStateHolder(FeedbackState()) {

    init {
        // With no current user or no email, the field starts empty.
        updateState { it.copy(email = userRepository.currentState.user?.email.orEmpty()) }
        analyticsRepository.logFeedbackView(args.analyticsContext)
    }

    fun updateEmail(email: String) = updateState { it.copy(email = email) }

    fun updateFeedback(feedback: String) = updateState { it.copy(feedback = feedback) }

    suspend fun onSend(): Boolean {
        updateState { it.copy(showLoadingDialog = true) }
        val success = sendFeedback(
            email = currentState.email.trim(),
            feedback = currentState.feedback.trim(),
            analyticsContext = args.analyticsContext,
        )
        updateState { it.copy(showLoadingDialog = false) }
        return success
    }

    interface Factory : ScreenModelFactory {

        fun create(args: FeedbackVoyagerScreen.Args): FeedbackScreenModel
    }
}
