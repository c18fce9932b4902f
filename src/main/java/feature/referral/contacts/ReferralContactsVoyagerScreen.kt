/*
 * Shows a referral contacts screen with a search bar in its top bar, and keeps the contact list
 * behind the READ_CONTACTS permission. The screen model is built from Args through its factory.
 * Text typed in the search bar goes into a local query state, which is passed to
 * ReferralContactsContent as its filter. The permission outcome reaches the screen model in three
 * ways: the request callback, a one-time effect in the denied block, and a one-time effect in the
 * trailing content block.
 */
package feature.referral.contacts

import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.hilt.getScreenModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.telridex.app.R
import app.navigation6.AnalyticsContext
import app.referral.invites.InvertedPillButton
import app.ui.composables.AppTopBar
import app.ui.composables.PermissionContainer
import app.ui.composables.SearchBar
import app.ui.screen.Screen
import app.ui.theme.getGreyDark
import referral.contacts.ReferralContactsContent
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The opt-in is needed because rememberPermissionState comes from the experimental Accompanist
 * permissions API.
 */
@OptIn(ExperimentalPermissionsApi::class)
data class ReferralContactsVoyagerScreen(
    private val args: Args
) : Screen() {

    override val config = Screen.ScreenConfig()

    /**
     * Args implements both Parcelable, through Parcelize, and Serializable. As a field of this
     * data class, Args also decides whether two screen instances are equal.
     */
    @Parcelize
    data class Args(
        val referralUrl: String,
        val analyticsContext: AnalyticsContext
    ) : Parcelable, Serializable

    @Composable
    override fun Content() {
        // The factory passes the screen's args to create, so the screen model gets referralUrl and
        // analyticsContext from the screen that owns it.
        val screenModel = getScreenModel<ReferralContactsScreenModel, ReferralContactsScreenModel.Factory> {
            it.create(args)
        }
        // Because it is held with remember rather than rememberSaveable, the query survives
        // recomposition but resets when the composition is recreated.
        val query = remember { mutableStateOf("") }
        Scaffold(
            topBar = {
                AppTopBar(
                    titleContent = { modifier ->
                        SearchBar(
                            onTextChange = { query.value = it },
                            modifier = modifier,
                            hint = stringResource(R.string.referrals_contacts_filter_placeholder)
                        )
                    }
                )
            }
        ) { scaffoldPadding ->
            PermissionContainer(
                state = rememberPermissionState(
                    android.Manifest.permission.READ_CONTACTS
                ) {
                    // This runs with the user's answer each time a permission request completes.
                    screenModel.onContactsPermissionResult(it)
                },
                deniedContent = {
                    LaunchedEffect(Unit) {
                        // LaunchedEffect(Unit) runs once each time the denied block enters
                        // composition, so the model hears about a denial even when no request
                        // callback fired.
                        screenModel.onContactsPermissionResult(false)
                    }
                    Column(
                        modifier = Modifier.padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = stringResource(R.string.referrals_contacts_rationale),
                            color = Color.getGreyDark(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                        Spacer(Modifier.height(16.dp))
                        // Opening the app settings is left to the screen model.
                        InvertedPillButton(
                            text = stringResource(R.string.open_app_settings),
                            onClick = {
                                screenModel.onOpenAppSettings()
                            }
                        )
                    }
                }
            ) {
                // This mirrors the denied branch, reporting true once when this block enters
                // composition.
                LaunchedEffect(Unit) {
                    screenModel.onContactsPermissionResult(true)
                }
                // Reading query.value here recomposes the list on every keystroke. The scaffold
                // padding keeps the list clear of the top bar.
                ReferralContactsContent(
                    screenModel = screenModel,
                    filter = query.value,
                    modifier = Modifier.padding(scaffoldPadding)
                )
            }
        }
    }
}
