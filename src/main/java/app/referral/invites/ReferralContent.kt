/*
 * Builds the referral invites screen from the screen model's state. The invites resource goes
 * through resourceContainer, which passes invites to the content lambda and wires a retry to
 * onRefreshData(false). Pull-to-refresh calls onRefreshData(true) and shows state.isRefreshing.
 * Inside is a scrollable, centered column holding the header, the share button, an optional
 * request-more button and the invite-contacts button, each button forwarding its click to a screen
 * model method.
 */
package app.referral.invites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.referral.ui.ReferralInvitesScreenModel
import app.ui.composables.PullRefreshScaffold
import app.ui.composables.resourceContainer
import com.telridex.app.R

@Composable
fun ReferralContent(
    screenModel: ReferralInvitesScreenModel,
    modifier: Modifier = Modifier,
) {
    // Read through the by delegate, so isRefreshing, requestMoreState and invites below all come
    // from this one state value.
    val state by screenModel.collectState()

    // The retry path and the pull gesture reach the same method and differ only in the boolean,
    // false here and true for pull-to-refresh.
    state.invites.resourceContainer(
        modifier = modifier,
        onRetry = { screenModel.onRefreshData(false) },
    ) { invites ->
        PullRefreshScaffold(
            refreshing = state.isRefreshing,
            onRefresh = { screenModel.onRefreshData(true) },
        ) {
            // verticalScroll comes before padding, so the 16dp padding sits inside the scrolled
            // content and scrolls with it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ReferralsHeader(invites = invites)
                Spacer(modifier = Modifier.height(16.dp))
                ShareInviteLinkButton(onClick = screenModel::onShareInviteLink)
                Spacer(modifier = Modifier.height(16.dp))
                // The request-more button and its spacer appear only when referralsInvitable is
                // false. Otherwise the share button's spacer leads straight to invite contacts.
                if (invites.referralsInvitable.not()) {
                    // Its progress display follows state.requestMoreState, and its success text
                    // comes from the loaded invites rather than a string resource.
                    InvertedPillButton(
                        text = stringResource(R.string.referrals_request_more),
                        onClick = screenModel::onRequestMoreInvites,
                        state = state.requestMoreState,
                        loadingText = stringResource(R.string.referrals_request_more_loading),
                        successText = invites.extensionProcessingMessage,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Always shown, and given only text and onClick, with no state.
                InvertedPillButton(
                    text = stringResource(R.string.invite_contacts),
                    onClick = screenModel::onInviteContacts,
                )
            }
        }
    }
}
