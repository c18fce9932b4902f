/*
 * Builds the membership account screen from the current user in LocalUser and the state collected
 * from the screen model. A scrolling column shows account rows, the plan and then either a banner
 * or the plan list. Editor, account-switcher and loading dialogs sit on top of that column.
 * Tapping the email or location row sets a local flag that opens that row's editor. Saving an
 * email stores it in emailState before passing it to the screen model, so a later account-switch
 * acceptance sends that same address.
 */
package membership.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.membership.ui.MembershipScreenModel
import app.ui.dialogs.LoadingDialog
import com.telridex.app.R
import user.compose.LocalUser

@Composable
fun MembershipContent(screenModel: MembershipScreenModel, modifier: Modifier = Modifier) {
    // The user may be null, so every field read from it below falls back to an empty string or
    // leaves its row out.
    val user = LocalUser.current
    val state = screenModel.collectState()
    // When there is no subscription, the plan row shows empty text, the renewal row is omitted and
    // the plan list is shown.
    val subscription = user?.subscription
    // The editor dialogs receive these states and reset them on close
    val showEmailEditor = remember { mutableStateOf(false) }
    val showLocationEditor = remember { mutableStateOf(false) }
    // Because remember has no key, this is seeded from the user's email only on first composition;
    // a later change of user does not reset it, and only the editor's onSave overwrites it.
    var emailState by remember { mutableStateOf(user?.email ?: "") }

    Box(modifier = modifier) {
        // verticalScroll lets the rows and plans scroll when they are taller than the Box, with
        // 16dp side padding applied inside the scroll area.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.my_membership_account_heading),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h4,
            )
            Image(
                painter = painterResource(R.drawable.paper_mountain_top),
                contentDescription = null,
                modifier = Modifier.width(192.dp),
            )
            MembershipRow(
                title = stringResource(R.string.email),
                content = user?.email ?: "",
                onInfoClick = { showEmailEditor.value = true },
            )
            MembershipRow(
                title = stringResource(R.string.location),
                content = user?.countryName ?: "",
                onInfoClick = { showLocationEditor.value = true },
            )
            MembershipRow(
                title = stringResource(R.string.plan),
                content = subscription?.plan?.name ?: "",
            )
            // The renewal row appears only when renewsAfterText is non-null; an empty string would
            // still produce a row.
            subscription?.renewsAfterText?.let { renews ->
                MembershipRow(
                    title = stringResource(R.string.renews_after),
                    content = renews,
                )
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.my_membership_plans_heading),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6,
            )
            Spacer(Modifier.height(8.dp))
            // Comparing with true sends both a null subscription and a false flag to the plan
            // list, so only a confirmed flag shows the banner.
            if (subscription?.isOptusPurchase == true) {
                OptusBanner(onOpenSubHub = screenModel::onOpenOptusSubHub)
            } else {
                MembershipPlans(screenModel)
            }
            Spacer(Modifier.height(8.dp))
        }
    }

    // onSave records the email before calling the model, which is the order that lets the
    // switcher's onAccept below read the new address.
    EmailEditorDialog(
        show = showEmailEditor,
        isNewEmailValid = screenModel::validateEmail,
        onSave = { email ->
            emailState = email
            screenModel.onSaveEmail(email)
        },
        oldEmail = user?.email,
    )
    // Unlike the editors, this dialog's visibility comes from the model's state, and accepting
    // passes the last saved emailState rather than user.email.
    AccountSwitcherDialog(
        show = state.value.showAccountSwitcherDialog,
        onAccept = { screenModel.switchAccount(emailState) },
        onDecline = screenModel::declineSwitchAccount,
    )
    CountryCodePickerCompat(
        show = showLocationEditor,
        onCountrySelected = screenModel::onCountryCodeSelected,
    )
    // Each loading dialog is shown while its own flag in the model state is set, and nothing here
    // prevents both from showing at once.
    LoadingDialog(
        show = state.value.showRestorePurchasesDialog,
        text = stringResource(R.string.restoring),
    )
    LoadingDialog(
        show = state.value.showSwitchingAccountsDialog,
        text = stringResource(R.string.switching_accounts),
    )
}
