/*
 * Drives the terms-acceptance screen. State lives in a MutableStateHolder exposed through
 * StateSource, and init seeds it with the analytics context from the screen args before the view
 * is logged. onAccept logs the action, sets the sending flag and then runs the accept use case.
 * onReadPrivacyPolicy logs and opens the privacy page. Instances come from the Factory.
 */
package app.feature.terms

import analytics.AnalyticsRepository
import app.feature.terms.usecase.AcceptTermsUseCase
import app.navigation5.EvneZoNavigator
import app.settings.legal.LegalPage
import app.state.MutableStateHolder
import app.state.StateSource
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import kotlinx.coroutines.launch

class TermsAcceptanceScreenModel(
    args: TermsAcceptanceVoyagerScreen.Args,
    private val analyticsRepository: AnalyticsRepository,
    private val openEvneZo: EvneZoNavigator,
    private val acceptTerms: AcceptTermsUseCase,
) : ScreenModel,
    StateSource<TermsAcceptanceState> by MutableStateHolder(TermsAcceptanceState()) {
    init {
        // Must run before the view log, because the log reads currentState, which holds the
        // default context until this update.
        updateState { it.copy(analyticsContext = args.analyticsContext) }
        analyticsRepository.logTermsAcceptanceView(currentState.analyticsContext)
    }

    fun onAccept() {
        screenModelScope.launch {
            analyticsRepository.logTermsAcceptanceAction(currentState.analyticsContext, "accept")
            updateState { it.copy(isSendingRequest = true) }
            // The callback clears the sending flag when the request does not succeed
            acceptTerms(currentState.analyticsContext) { updateState { it.copy(isSendingRequest = false) } }
        }
    }

    fun onReadPrivacyPolicy() {
        analyticsRepository.logTermsAcceptanceAction(currentState.analyticsContext, "privacy-policy")
        // The log is written at once, while navigation runs in screenModelScope, which is
        // cancelled when the screen model is disposed.
        screenModelScope.launch { openEvneZo.openLegalPage(currentState.analyticsContext, LegalPage.PrivacyPage) }
    }

    fun interface Factory : ScreenModelFactory {
        fun create(args: TermsAcceptanceVoyagerScreen.Args): TermsAcceptanceScreenModel
    }
}
