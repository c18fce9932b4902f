/*
 * Shows the referral contacts screen from a screen model's state. `resourceContainer` unwraps the
 * contacts resource, the caller's filter text narrows it, and each contact becomes a row whose
 * invite button follows that contact's invite progress. Retry, send-invite and share-link actions
 * all go back to the screen model. Below the list, a message covers either an empty import or a
 * filter that matches nothing.
 */
package referral.contacts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.referral.Contact
import app.referral.invites.ContactRow
import app.referral.invites.ShareInviteLinkButton
import app.ui.composables.LoadingButtonState
import app.ui.composables.resourceContainer
import app.ui.theme.getTertiaryColor
import com.telridex.app.R
import feature.referral.contacts.ReferralContactsScreenModel

@Composable
fun ReferralContactsContent(
    screenModel: ReferralContactsScreenModel,
    filter: String,
    modifier: Modifier = Modifier,
) {
    // Reading the collected state through a delegate means any change to contacts, invited
    // contacts or loading contacts recomposes this content.
    val state by screenModel.collectState()

    resourceContainer(
        resource = state.contacts,
        modifier = modifier,
        onRetry = screenModel::onRefreshData,
    ) { contacts: List<Contact> ->
        // Contacts whose name or email contains the filter text, recomputed when either input changes
        val filteredContacts by remember(contacts, filter) {
            derivedStateOf {
                contacts.filter {
                    // An empty filter keeps every contact; otherwise a contact whose name and
                    // email are both null never matches, since the null-safe calls give null
                    // rather than true.
                    filter.isEmpty() || (
                        it.name?.contains(filter, ignoreCase = true) == true ||
                            it.email?.contains(filter, ignoreCase = true) == true
                        )
                }
            }
        }
        LazyColumn(
            contentPadding = WindowInsets.ime.union(WindowInsets.navigationBars).asPaddingValues(),
        ) {
            // Row keys come from `contact.hashCode()`, so a row keeps its identity when filtering
            // shifts its position.
            itemsIndexed(
                filteredContacts,
                key = { _, contact -> contact.hashCode() },
            ) { idx, contact ->
                if (idx != 0) {
                    Divider(color = MaterialTheme.colors.getTertiaryColor())
                }
                ContactRow(
                    contact = contact,
                    onSendInvite = { screenModel.onSendInvite(contact) },
                    inviteState = when {
                        // Invited is checked before loading, so a contact present in both sets
                        // shows Success.
                        contact in state.invitedContacts -> LoadingButtonState.Success
                        contact in state.loadingContacts -> LoadingButtonState.Loading
                        else -> LoadingButtonState.Default
                    },
                )
            }
        }
        Column(
            modifier = Modifier.padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When the import returned no contacts, the list above is empty and sharing the invite
            // link is offered instead.
            if (contacts.isEmpty()) {
                Text(
                    text = stringResource(id = R.string.referrals_contacts_import_empty),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(16.dp))
                ShareInviteLinkButton(onClick = screenModel::onShareInviteLink)
            }
            // Covers contacts that exist but were all filtered out, e.g. filter "zz" against a
            // single contact named "Ann"; the message includes the filter text.
            if (contacts.isNotEmpty() && filteredContacts.isEmpty()) {
                Text(
                    text = stringResource(id = R.string.referrals_contacts_filter_empty, filter),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
