/*
 * Holds the home screen's state and runs its startup: one coroutine stores the analytics context,
 * waits for the user, reads settings, picks the initial tab, logs any banner view, lets the
 * handlers raise dialog flags, emits a pending deep link and finally marks the screen ready. The
 * UI reads state through flow, collectState or currentState, and every change goes through
 * updateState. Public handlers dismiss dialogs, log and route banner clicks, forward review
 * actions and switch tabs.
 */
package app.feature_home.ui

import analytics.AnalyticsRepository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.datastore.core.DataStore
import app.deeplink.ActionHandlers
import app.navigation6.AnalyticsArgs
import app.navigation6.AnalyticsContext
import app.settings.data.firstValue
import app.settings.model.AppSettings
import app.settings.model.AppStartupTab
import app.state.MutableStateHolder
import app.state.StateSource
import app.user.repository.UserRepository
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import feature.review.domain.HandleReviewActionUseCase
import home.HomeState
import home.HomeTab
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger

class HomeScreenModel(
    args: AnalyticsArgs,
    private val analyticsRepository: AnalyticsRepository,
    private val useCases: ActionHandlers,
    private val dataStore: DataStore<AppSettings>,
    private val userRepository: UserRepository
) : ScreenModel, StateSource<HomeState> {

    /**
     * Single holder behind flow, collectState, currentState and updateState, so every reader sees
     * the same HomeState.
     */
    private val state = MutableStateHolder(HomeState())
    override val flow: StateFlow<HomeState>
        get() = state.flow

    init {
        // Steps run in order in one coroutine. The analytics context is stored first because the
        // later banner and tab analytics read it from currentState, and screenIsReady is set only
        // after every step, including the deep link emission, has returned.
        screenModelScope.launch {
            // Inject analytics context
            updateState { it.copy(analyticsContext = args.analyticsContext) }

            // Ensure user is loaded
            val user = userRepository.awaitUser()

            // Read current settings
            val settings = dataStore.firstValue()

            // Set initial home tab
            val tab = HomeTab.forTab(AppStartupTab.resolveTab(settings, user))
            // If the resolved tab equals the tab already in the default HomeState, selectHomeTab
            // returns early and no main-view event is logged at startup.
            selectHomeTab(tab)

            // For bottom banner analytics
            user.appBottomBannerMessage?.let { message ->
                analyticsRepository.logBottomBannerView(
                    analyticsContext = currentState.analyticsContext,
                    message = message
                )
            }
            // Show review dialog if required
            useCases.showReviewDialogIfRequired.invoke {
                // Runs only when the handler calls back, so the review view is logged together
                // with raising the dialog flag.
                analyticsRepository.logReviewAlertView()
                updateState { state -> state.copy(showReviewDialog = true) }
            }
            // Show hotel pass dialog if required
            useCases.showZenroViaDialogIfRequired.invoke {
                updateState { it.copy(showZenroViaDialog = true) }
            }
            // Process pending deep link
            useCases.processDeepLinkWithAction.emitDeepLinkEvent()

            // Mark screen as ready
            updateState { state -> state.copy(screenIsReady = true) }
        }
    }

    @Composable
    override fun collectState(): State<HomeState> = state.collectState()

    override val currentState: HomeState
        get() = state.currentState

    /**
     * Every state change in this class passes through here, handing the holder this source along
     * with the transform.
     */
    override fun StateSource<HomeState>.updateState(function: (HomeState) -> HomeState) {
        state.update(this, function)
    }

    /**
     * Only clears the flag; it is set solely by the startup coroutine.
     */
    fun dismissZenroViaDialog() {
        updateState { state ->
            state.copy(
                showZenroViaDialog = false
            )
        }
    }

    fun dismissReviewDialog() {
        updateState { state ->
            state.copy(
                showReviewDialog = false
            )
        }
    }

    fun onBottomBannerClick(message: String) {
        screenModelScope.launch {
            // The click is logged with the stored analytics context, while the membership screen
            // gets a freshly built AnalyticsContext.
            analyticsRepository.logBottomBannerClick(
                analyticsContext = currentState.analyticsContext,
                message = message
            )
            useCases.openMembershipScreen(
                analyticsContext = AnalyticsContext().build()
            )
        }
    }

    fun onReviewAction(action: HandleReviewActionUseCase.ReviewAction) {
        screenModelScope.launch {
            useCases.handleReviewAction.handleAction(action)
        }
    }

    fun selectHomeTab(tab: HomeTab) {
        // Selecting the current tab again does nothing, so repeated taps cause no log line, no
        // state update and no duplicate analytics event.
        if (currentState.currentTab == tab) return
        Logger.log("Main tab change: ${tab.viewId}")
        // State is updated before logging, so the view event is sent only for a real tab change.
        updateState { it.copy(currentTab = tab) }

        // Analytics call
        analyticsRepository.logMainView(
            analyticsContext = currentState.analyticsContext,
            viewId = tab.viewId
        )
    }

    /**
     * Factory taking the per-screen AnalyticsArgs; the other constructor dependencies are not
     * passed through it.
     */
    interface HomeScreenModelFactory : ScreenModelFactory {
        fun create(args: AnalyticsArgs): HomeScreenModel
    }

}
