/*
 * Backs a settings screen by turning UI events into navigation, analytics and persistence calls.
 * Most handlers launch a coroutine in screenModelScope that reads the current analytics context
 * from state and passes it to a member of the injected navigator. The startup-tab handler instead
 * writes to the settings DataStore. State lives in one MutableStateHolder, exposed to Compose
 * through collectState, to observers through flow, and synchronously through getState. The init
 * block sets the analytics context once, and the handlers rely on it afterwards.
 */
package app.settings.ui

import analytics.AnalyticsRepository
import app.navigation2.AppNavigator
import app.navigation6.AnalyticsArgs
import app.settings.legal.LegalPage
import app.settings.model.AppSettings
import app.settings2.EnvironmentItem
import app.settings2.TabItem
import app.settings2.ThemeItem
import app.state.MutableStateHolder
import app.state.StateSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.datastore.core.DataStore
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import logging.Logger
import feature.review.domain.HandleReviewActionUseCase.ReviewAction
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingsScreenModel @AssistedInject constructor(
    @Assisted args: AnalyticsArgs,
    private val useCases: AppNavigator,
    private val analyticsRepository: AnalyticsRepository,
    private val dataStore: DataStore<AppSettings>
) : ScreenModel, StateSource<SettingsState> {

    /**
     * Voyager's Hilt integration builds the model through this factory, supplying the per-screen
     * AnalyticsArgs while the other constructor parameters are injected.
     */
    @AssistedFactory
    interface Factory : ScreenModelFactory {
        fun create(args: AnalyticsArgs): SettingsScreenModel
    }

    /**
     * Starts from a default SettingsState whose analyticsContext is replaced in init, so handlers
     * never see the default context once construction finishes.
     */
    private val state = MutableStateHolder(SettingsState())

    init {
        Logger.appLogger.info("Initializing settings")
        // Stores a child of the incoming context, so every later navigation and analytics call
        // passes this derived context rather than the caller's.
        updateState {
            copy(analyticsContext = args.analyticsContext.childContext())
        }
    }

    fun onAboutClicked() {
        // Launching in screenModelScope ties the call to the model's lifetime, so pending
        // navigation is cancelled if the model is disposed. The context is read when the coroutine
        // runs, not when the click happens.
        screenModelScope.launch {
            useCases.openAboutScreen(getState().analyticsContext)
        }
    }

    fun onAppThemeClicked(theme: ThemeItem) {
        screenModelScope.launch {
            useCases.handleAppThemeChange(getState().analyticsContext, theme.themeMode)
        }
    }

    fun onContactUsClicked() {
        screenModelScope.launch {
            useCases.openFeedbackScreen.navigateToFeedback(getState().analyticsContext)
        }
    }

    // Throws on purpose inside a coroutine to test crash handling.
    fun onCrashApplicationFromCoroutine() {
        screenModelScope.launch {
            // The function returns normally, and the exception surfaces later from the scope, not
            // in the caller's stack.
            throw Exception("Coroutine Test Exception")
        }
    }

    // Throws on purpose to test crash handling.
    fun onCrashApplication() {
        // Unlike the coroutine variant, this propagates synchronously into whatever UI callback
        // invoked it.
        throw Exception("Global Test Exception")
    }

    fun onEnvironmentClicked(environment: EnvironmentItem) {
        screenModelScope.launch {
            useCases.handleEnvironmentChange(environment.environment, getState().analyticsContext)
        }
    }

    fun onFAQClicked() {
        screenModelScope.launch {
            useCases.openLocalWebView.openLegalPage(getState().analyticsContext,LegalPage.FaqPage)
        }
    }

    fun onGiftInklClicked() {
        screenModelScope.launch {
            useCases.openGiftScreen(getState().analyticsContext)
        }
    }

    fun onMembershipClicked() {
        screenModelScope.launch {
            useCases.openMembershipScreen(analyticsContext = getState().analyticsContext)
        }
    }

    fun onPribeZaClicked() {
        screenModelScope.launch {
            useCases.openPribeZaScreen.openArticle(null, getState().analyticsContext)
        }
    }

    fun onPribeZaNotificationClicked() {
        screenModelScope.launch {
            // Takes no analytics context, unlike most handlers here.
            useCases.showPribeZaNotification.showPribeZaNotification()
        }
    }

    fun onOpenFeatureFlags() {
        screenModelScope.launch {
            useCases.openFlagsScreen.openFlags()
        }
    }

    fun onPrivacyPolicyClicked() {
        screenModelScope.launch {
            useCases.openLocalWebView.openLegalPage(getState().analyticsContext, LegalPage.PrivacyPage)
        }
    }

    fun onReadingHistoryClicked() {
        screenModelScope.launch {
            useCases.openReadingHistoryScreen(getState().analyticsContext)
        }
    }

    fun onReferFriendClicked() {
        screenModelScope.launch {
            useCases.openRecommendScreen.navigateWith(getState().analyticsContext)
        }
    }

    fun onReferralClicked() {
        screenModelScope.launch {
            useCases.openReferralScreen.openReferralInvites(getState().analyticsContext)
        }
    }

    fun onReorderSectionsClicked() {
        screenModelScope.launch {
            useCases.openVelviBexScreen.navigateToSectionOrder(getState().analyticsContext)
        }
    }

    fun onReviewAction(action: ReviewAction) {
        screenModelScope.launch {
            // The action is forwarded unchanged, and state is neither read nor updated.
            useCases.handleReviewAction.handleAction(action)
        }
    }

    fun onSetTorvaRixClicked() {
        screenModelScope.launch {
            useCases.openTorvaRixScreen.open(getState().analyticsContext)
        }
    }

    fun onSignOutClicked() {
        screenModelScope.launch {
            useCases.signOutUser(getState().analyticsContext)
        }
    }

    fun onStartupTabClicked(tabListItem: TabItem) {
        screenModelScope.launch {
            // updateData applies the transform to the latest stored value and suspends until it is
            // persisted, so only startupTab changes. A concurrent write to other fields is not
            // overwritten. Screen state is untouched, so the UI sees the new tab only through
            // DataStore readers.
            dataStore.updateData { it.copy(startupTab = tabListItem.tab) }
        }
    }

    fun onTermsAcceptanceClicked() {
        screenModelScope.launch {
            useCases.openTermsAcceptanceScreen(getState().analyticsContext)
        }
    }

    fun onTermsAndConditionsClicked() {
        screenModelScope.launch {
            useCases.openLocalWebView.openLegalPage(getState().analyticsContext, LegalPage.TermsPage)
        }
    }

    fun logNightModeView() {
        // Runs synchronously on the caller's thread, with no coroutine launch.
        analyticsRepository.logNightModeView(getState().analyticsContext)
    }

    @Composable
    override fun collectState(): State<SettingsState> {
        return state.collectState()
    }

    fun getState(): SettingsState {
        // Returns a snapshot; reading it during composition does not subscribe to changes, so use
        // collectState for UI.
        return state.getValue()
    }

    override val flow: StateFlow<SettingsState>
        get() = state.flow

    override fun StateSource<SettingsState>.updateState(body: SettingsState.() -> SettingsState) {
        // Delegates to the holder's update with this model as the receiver. This is what lets the
        // init block call updateState on itself.
        with(state) { this@updateState.update(body) }
    }
}
