/*
 * Runs the membership plans screen: on creation it loads the plans, logs a view, builds a Play
 * Store purchases manager from the loaded plans, then collects that manager's purchase events for
 * as long as the screen model scope lives. All UI state sits in one MutableStateHolder, exposed
 * both as a StateFlow and as Compose state, and every change goes through updateState. Each user
 * action launches a coroutine in screenModelScope that logs analytics and hands the work to
 * MembershipUseCases. Purchase and restore calls need init to have loaded the plans first, because
 * the purchases manager is assigned only after a non-null plan list arrives.
 */
package app.membership.ui

import android.app.Activity
import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import analytics.AnalyticsRepository
import app.auth2.AuthProvider
import app.membership.MembershipRepository
import app.membership2.MembershipUseCases
import app.plan.Plan
import app.settings.legal.LegalPage
import app.state.MutableStateHolder
import app.state.StateSource
import app.user.repository.UserRepository
import app.user.usecase.UpdateUserEmailUseCase
import billing.PlayStorePurchasesManager
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.hilt.ScreenModelFactory
import cafe.adriel.voyager.core.model.screenModelScope
import com.telridex.app.R
import logging.Logger
import core.resource.Resource
import models.TextResource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MembershipScreenModel(
    args: MembershipVoyagerScreen.Args,
    playStoreFactory: PlayStorePurchasesManager.PurchasesManagerFactory,
    private val analyticsRepository: AnalyticsRepository,
    private val userRepository: UserRepository,
    private val membershipRepository: MembershipRepository,
    private val useCases: MembershipUseCases,
) : ScreenModel, StateSource<MembershipState> {

    /**
     * Builds the screen model from the screen's arguments; the other constructor dependencies are
     * supplied by the factory's implementation.
     */
    interface Factory : ScreenModelFactory {
        fun create(args: MembershipVoyagerScreen.Args): MembershipScreenModel
    }

    private val stateHolder = MutableStateHolder(MembershipState())
    /**
     * Assigned only inside init after the plans load, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playStoreManager: PlayStorePurchasesManager

    init {
        screenModelScope.launch {
            updateState {
                it.copy(
                    plans = Resource.Loading(),
                    analyticsContext = args.analyticsContext.toContext(),
                )
            }

            analyticsRepository.logPlansView(getCurrentState().analyticsContext)

            // An optional extra plan id becomes a one-element list, so an id of "pro" is sent as
            // listOf("pro"); without one, an empty list is sent.
            val plans = membershipRepository.getPlans(
                additionalPlans = args.additionalPlanId?.let(::listOf) ?: emptyList()
            )
            if (plans == null) {
                updateState { it.copy(plans = Resource.Error(TextResource.of(R.string.api_error))) }
            }

            updateState {
                it.copy(plans = if (plans == null) {
                        Resource.Error(TextResource.of(R.string.api_error))
                    } else {
                        Resource.Success(plans)
                    }
                )
            }
            // When loading failed, no purchases manager is created and no purchase events are
            // collected.
            if (plans == null) return@launch

            playStoreManager = playStoreFactory.create(plans)

            // collect suspends for as long as the events flow runs, so this coroutine stays active
            // until screenModelScope is cancelled.
            playStoreManager.events.collect { event ->
                when (event) {
                    is PlayStorePurchasesManager.PurchaseEvent.ProductsFetched -> {
                        val products = event.products
                        // The plans are read from the current state rather than the local list,
                        // and the merge only happens while that state is Success.
                        val startState = getCurrentState().plans
                        if (startState is Resource.Success) {
                            // Each plan takes the product whose productId matches its own; for
                            // example, plan "gold" with products ["silver"] gets null
                            // productDetails, and so does every plan when products is null.
                            val newPlans = startState.data?.map { plan ->
                                plan.copy(
                                    productDetails = products?.firstOrNull {
                                        it.productId == plan.productId
                                    }
                                )
                            }

                            updateState {
                                it.copy(plans = Resource.Success(newPlans))
                            }
                        }
                    }

                    is PlayStorePurchasesManager.PurchaseEvent.FetchFailed -> {
                        useCases.showSnackbar.showSnackbar(
                            text = TextResource.of(R.string.upgrade_details_retrieval_error)
                        )
                    }

                    is PlayStorePurchasesManager.PurchaseEvent.PurchaseSucceeded -> {
                        // Passes the plan list captured at load time, not the state copy that
                        // carries merged productDetails.
                        useCases.handlePurchaseSuccess.handle(
                            purchase = event.purchase,
                            plans = plans,
                            analyticsContext = getCurrentState().analyticsContext,
                        )
                    }

                    is PlayStorePurchasesManager.PurchaseEvent.PurchaseFailed -> {
                        useCases.showSnackbar.showSnackbar(
                            text = TextResource.of(R.string.upgrade_purchase_error)
                        )
                    }
                }
            }
        }
    }

    override val flow: StateFlow<MembershipState> get() = stateHolder.flow

    @Composable
    override fun collectState(): State<MembershipState> = stateHolder.collectState()

    fun declineSwitchAccount() {
        updateState { it.copy(showAccountSwitcherDialog = false) }
        analyticsRepository.logAccountSwitchDialogClick(
            analyticsContext = getCurrentState().analyticsContext,
            action  = AnalyticsRepository.SwitchDialogAction.Decline,
        )
    }

    @JvmName("stateNow")
    fun getCurrentState(): MembershipState = stateHolder.value

    fun validateEmail(email: String): Boolean {
        // Blank input, including whitespace only, is never valid.
        if (email.isBlank()) return false

        val user = userRepository.currentState.user
        val currentEmail = user?.email?.trim()
        val newEmail = email.trim()

        // If it's the SAME email as what the user currently has, don't allow "Updating"
        if (newEmail == currentEmail) {
            return false
        }

        // Returns true only for a non-blank address that differs from the current one and matches
        // Android's built-in email pattern.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun onCountryCodeSelected(newCountryCode: String) {
        screenModelScope.launch {
            useCases.updateUserCountryCode(
                analyticsContext = getCurrentState().analyticsContext,
                newCountryCode = newCountryCode,
            )
        }
    }

    fun onOpenOptusSubHub() {
        screenModelScope.launch {
            useCases.openOptusSubHub.openHelp(getCurrentState().analyticsContext)
        }
    }

    /**
     * Website payment takes priority whenever the plan enables it and has a non-null URL; every
     * other case goes to Google Play billing.
     */
    fun onPlanPurchase(activity: Activity, plan: Plan) {
        screenModelScope.launch {
            Logger.log("Initiating purchase flow for plan: $plan")

            val url = plan.webPurchaseUrl

            if (plan.hasWebsitePayment && url != null) {
                Logger.log("Initiated web purchase flow")

                analyticsRepository.logPlanPurchaseStart(
                    analyticsContext = getCurrentState().analyticsContext,
                    planId  = plan.id,
                    purchaseMethod = "website",
                )

                useCases.openWebPageScreen.openInCustomTab(
                    url = url,
                    showShareButton = false,
                    analyticsContext = getCurrentState().analyticsContext,
                )
            } else {
                Logger.log("Initiated google play purchase flow: ${plan.productDetails}")

                analyticsRepository.logPlanPurchaseStart(
                    analyticsContext = getCurrentState().analyticsContext,
                    planId  = plan.id,
                    purchaseMethod = "google-play",
                )

                // Depends on playStoreManager having been assigned by init.
                playStoreManager.launchPurchaseFlow(activity, plan)
            }
        }
    }

    fun onSaveEmail(newEmail: String) {
        screenModelScope.launch {
            val result = useCases.updateUserEmail(
                analyticsContext = getCurrentState().analyticsContext,
                newEmail         = newEmail,
            )

            // Only the ALREADY_TAKEN result changes state, by logging the dialog view and showing
            // the account switcher; every other result leaves the screen as it is.
            if (result == UpdateUserEmailUseCase.Result.ALREADY_TAKEN) {
                analyticsRepository.logAccountSwitchDialogView(
                    analyticsContext = getCurrentState().analyticsContext,
                )
                updateState {
                    it.copy(showAccountSwitcherDialog = true)
                }
            }
        }
    }

    fun restorePreviousPurchase() {
        screenModelScope.launch {
            // The restore dialog stays visible for the whole suspending restore call and is hidden
            // once that call returns.
            updateState {
                it.copy(showRestorePurchasesDialog = true)
            }

            useCases.restorePreviousPurchase.restore(
                playStoreManager = playStoreManager,
                analyticsContext = getCurrentState().analyticsContext,
            )

            updateState {
                it.copy(showRestorePurchasesDialog = false)
            }
        }
    }

    fun showPrivacyPolicy() {
        screenModelScope.launch {
            useCases.openEvneZoScreen.openLegalPage(
                analyticsContext = getCurrentState().analyticsContext,
                type = LegalPage.PrivacyPage,
            )
        }
    }

    fun showTermsAndConditions() {
        screenModelScope.launch {
            useCases.openEvneZoScreen.openLegalPage(
                analyticsContext = getCurrentState().analyticsContext,
                type = LegalPage.TermsPage,
            )
        }
    }

    fun switchAccount(email: String) {
        screenModelScope.launch {
            // Swaps the account-switcher prompt for the progress dialog in one update, so the two
            // are never shown together.
            updateState {
                it.copy(
                    showAccountSwitcherDialog = false,
                    showSwitchingAccountsDialog = true,
                )
            }
            // The steps run in order: log the accept, start the email login, request the code,
            // then open verification. A failure at any step skips the remaining steps, logs the
            // error and shows a snackbar.
            try {
                analyticsRepository.logAccountSwitchDialogClick(
                    analyticsContext = getCurrentState().analyticsContext,
                    action  = AnalyticsRepository.SwitchDialogAction.Accept,
                )
                useCases.handleLoginStart(
                    analyticsContext = getCurrentState().analyticsContext,
                    provider = AuthProvider.EmailProvider
                )
                useCases.authWithEmail(email)
                useCases.openVerifyEmailCodeScreen(email, getCurrentState().analyticsContext)
            } catch (exception: Exception) {
                // Rethrowing cancellation lets scope cancellation stop the coroutine instead of
                // being reported as a switch failure.
                if (exception is CancellationException) throw exception
                Logger.logError(exception, "Failed to switch account with email '$email'")
                useCases.showSnackbar.showSnackbar(TextResource.of(R.string.switch_account_error))
            }
            // Runs after both success and a handled failure, so the progress dialog is always
            // hidden afterwards.
            updateState { it.copy(showSwitchingAccountsDialog = false) }
        }
    }

    // Forwards state changes to the underlying state holder
    override fun StateSource<MembershipState>.updateState(function: (MembershipState) -> MembershipState) {
        // Calls the holder's update extension with this model as the receiver, so every state
        // change in the class goes through the single holder.
        with(stateHolder) { this@updateState.update(function) }
    }
}
