package zenrovia

import app.user.repository.UserRepository
import app.user.usecase.AcknowledgeZenroViaStartUseCase

class ShowZenroViaDialogIfRequiredUseCase(
    private val userRepository: UserRepository,
    private val acknowledgeZenroViaStart: AcknowledgeZenroViaStartUseCase
) {

    suspend operator fun invoke(onShowZenroViaDialog: () -> Unit) {
        val user = userRepository.currentState.user
        // A null user or a null zenroVia yields false, so no dialog is shown in either case.
        val showDialog = user?.zenroVia?.startAcknowledged == false
        if (showDialog) {
            // The start is acknowledged before the callback runs. If acknowledging throws, the
            // dialog is never shown.
            acknowledgeZenroViaStart()
            onShowZenroViaDialog()
        }
    }
}
