package feature.referral.contacts

import app.referral.Contact
import app.referral2.ReferralUseCases
import app.state.MutableStateHolder
import app.state.StateSource
import analytics.AnalyticsRepository
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import core.resource.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import logging.Logger

/**
 * State lives in the delegated MutableStateHolder; it starts from default ReferralContactsState
 * values until init copies in the screen args.
 */
class ReferralContactsScreenModel @AssistedInject constructor(
    @Assisted args: ReferralContactsVoyagerScreen.Args,
    private val useCases: ReferralUseCases,
    private val analyticsRepository: AnalyticsRepository,
) : ScreenModel, StateSource<ReferralContactsState> by MutableStateHolder(ReferralContactsState()) {

    init {
        updateState {
            it.copy(
                referralUrl = args.referralUrl,
                analyticsContext = args.analyticsContext,
            )
        }
    }

    /** Opens the app settings. */
    fun onOpenAppSettings() {
        screenModelScope.launch {
            useCases.openAppSettings.openAppSettings()
        }
    }

    /** Logs the contacts permission result and reloads the contacts when it was granted. */
    fun onContactsPermissionResult(granted: Boolean) {
        Logger.log("Contacts permission granted: $granted")
        // The granted flag goes only into a copy sent to analytics; the stored analyticsContext
        // keeps its value.
        analyticsRepository.logReferralContactPermissionsResult(
            currentState.analyticsContext.copy(contactsPermissionGranted = granted),
        )
        if (granted) onRefreshData()
    }

    /** Marks the contacts as loading, then loads them. */
    fun onRefreshData() {
        screenModelScope.launch {
            // Two separate updates, so observers see Loading before the result of readContacts()
            // replaces it.
            updateState { it.copy(contacts = Resource.Loading()) }
            updateState { it.copy(contacts = useCases.getContacts.readContacts()) }
        }
    }

    /**
     * Sends a referral invite to the given contact, keeping it in the loading set while sending.
     */
    fun onSendInvite(contact: Contact) {
        screenModelScope.launch {
            // If sendInvite throws, the update below never runs and the contact stays in
            // loadingContacts.
            updateState { it.copy(loadingContacts = it.loadingContacts + contact) }
            useCases.sendInvite(contact)
            // Both sets change in one update, so the contact moves from loading to invited in a
            // single step; sets collapse repeated invites.
            updateState {
                it.copy(
                    invitedContacts = it.invitedContacts + contact,
                    loadingContacts = it.loadingContacts - contact,
                )
            }
            // Logged only after sendInvite returns.
            analyticsRepository.logReferralContactsInvite(currentState.analyticsContext)
        }
    }

    /**
     * Shares the referral link.
     */
    fun onShareInviteLink() {
        screenModelScope.launch {
            useCases.shareInviteLink.shareRecommendation(
                currentState.analyticsContext,
                currentState.referralUrl,
            )
        }
    }

    @AssistedFactory
    interface Factory : ScreenModelFactory {
        fun create(args: ReferralContactsVoyagerScreen.Args): ReferralContactsScreenModel
    }
}
