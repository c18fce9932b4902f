/*
 * Loads the referral invites when the model is created, exposes them as observable state, and
 * handles the screen's share, contacts and request-more actions. All state sits in one
 * MutableStateHolder: handlers read it through currentState() and write it only through
 * updateState copies, with async work launched in screenModelScope. After a successful load, the
 * invite data is merged into the analytics context before the view is logged, so later action
 * events carry referralsInvitable and promotionId.
 */
package app.referral.ui

import analytics.AnalyticsRepository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.referral2.ReferralUseCases
import app.state.MutableStateHolder
import app.state.StateSource
import app.ui.composables.LoadingButtonState
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import core.resource.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReferralInvitesScreenModel @AssistedInject constructor(
    @Assisted args: ReferralInvitesVoyagerScreen.Args,
    private val useCases: ReferralUseCases,
    private val analyticsRepository: AnalyticsRepository,
) : ScreenModel, StateSource<ReferralInvitesState> {

    private val stateHolder: MutableStateHolder<ReferralInvitesState> = MutableStateHolder(
        initialState = ReferralInvitesState()
    )

    init {
        // The passed-in context is stored before the first load, so the copy made in onRefreshData
        // builds on it rather than on an empty default.
        updateState { it.copy(analyticsContext = args.analyticsContext) }
        // False here keeps the refresh indicator off for the first load; the default
        // Resource.Loading in the state marks that case instead.
        onRefreshData(false)
    }

    override val flow: StateFlow<ReferralInvitesState> get() = stateHolder.flow

    @Composable
    override fun collectState(): State<ReferralInvitesState> = stateHolder.collectState()

    fun currentState(): ReferralInvitesState = stateHolder.currentState

    override fun StateSource<ReferralInvitesState>.updateState(function: (ReferralInvitesState) -> ReferralInvitesState) {
        with(stateHolder) { this@updateState.updateState(function) }
    }

    fun onRefreshData(isRefreshing: Boolean) {
        screenModelScope.launch {
            updateState { it.copy(isRefreshing = isRefreshing) }
            val invites = useCases.getInvites()
            // The refresh flag is cleared and the result stored whatever its outcome, so an error
            // Resource also replaces the previous invites.
            updateState { it.copy(isRefreshing = false, invites = invites) }

            // Only a successful load enriches the analytics context and logs a view, and every
            // successful refresh logs another one.
            if (invites is Resource.Success) {
                updateState {
                    it.copy(
                        analyticsContext = it.analyticsContext.copy(
                            referralsInvitable = invites.data?.referralsInvitable,
                            promotionId = invites.data?.promotionId
                        )
                    )
                }
                // Reading currentState() after the update makes the logged context include the
                // fields just merged in.
                analyticsRepository.logReferralView(currentState().analyticsContext)
            }
        }
    }

    fun onShareInviteLink() {
        // Does nothing until invites have loaded data, so a tap during loading or after an error
        // is ignored.
        currentState().invites.data?.let { referral ->
            screenModelScope.launch {
                useCases.shareInviteLink.shareRecommendation(
                    analyticsContext = currentState().analyticsContext,
                    url = referral.referralUrl
                )
            }
        }
    }

    fun onInviteContacts() {
        // The click is logged even when no invite data exists yet, because the data check only
        // happens inside the coroutine.
        analyticsRepository.logReferralContactsClick(currentState().analyticsContext)
        screenModelScope.launch {
            currentState().invites.data?.let { referral ->
                useCases.openReferralContacts.openReferralContacts(
                    analyticsContext = currentState().analyticsContext,
                    referralUrl = referral.referralUrl
                )
            }
        }
    }

    fun onRequestMoreInvites() {
        screenModelScope.launch {
            updateState { it.copy(requestMoreState = LoadingButtonState.Loading) }
            analyticsRepository.logReferralRequestInvitesClick(currentState().analyticsContext)
            val result = useCases.requestMoreInvites()
            updateState {
                // A false result returns the button to Default so the user can try again, while
                // true leaves it in Success.
                it.copy(requestMoreState = if (result) LoadingButtonState.Success else LoadingButtonState.Default)
            }
        }
    }

    @AssistedFactory
    interface Factory : ScreenModelFactory {
        fun create(args: ReferralInvitesVoyagerScreen.Args): ReferralInvitesScreenModel
    }
}
