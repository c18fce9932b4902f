/*
 * Renders the sign-in screen as a Voyager screen and sends each button press to AuthScreenModel,
 * which a Hilt factory builds from this screen's Args. Email sign-in reads a text field whose
 * value is remembered in the composable itself. The Google and Twitter buttons first notify the
 * model, then start an activity whose result returns to the model through launchers registered
 * during composition. The Facebook button and the terms link call the model directly. The model's
 * collected state is read here only to decide whether the loading dialog shows.
 */
package auth

import android.content.Intent
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation6.AnalyticsContext
import app.auth.ui.ThirdPartyAuth
import app.ui.composables.RoundedOrangeButton
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import com.telridex.app.feature_auth.ui.twitter.TwitterAuthActivity
import app.ui.dialogs.LoadingDialog
import kotlinx.parcelize.Parcelize
import app.ui.screen.Screen
import app.auth.google.GoogleSignInContract
import auth2.AuthTextField
import app.ui.theme.Spacing
import app.ui.theme.InklBlue as brandBlue
import java.io.Serializable

data class AuthVoyagerScreen(
    private val args: Args,
) : Screen() {

    /**
     * Turns on the forced blue theme for this screen, matching the brandBlue background painted in
     * Content.
     */
    override val config: Screen.ScreenConfig = Screen.ScreenConfig(
        forceInklBlueTheme = true,
    )

    /**
     * Args is both Parcelable and Serializable, so it can go into a Bundle in either form; a null
     * token is passed to the factory unchanged with the rest of Args.
     */
    @Parcelize
    data class Args(
        val token: String?,
        val analyticsContext: AnalyticsContext,
    ) : Parcelable, Serializable

    @Composable
    override fun Content() {
        // The factory receives this screen's Args, so the model starts with the token and
        // analytics context the screen was opened with.
        val screenModel = getScreenModel<AuthScreenModel, AuthScreenModel.Factory> { factory ->
            factory.create(args)
        }
        val context = LocalContext.current
        val state by screenModel.collectState()

        // Launchers are registered on every composition, outside any condition, so they exist
        // before a click calls launch. Every Google result, cancellations included, goes straight
        // to onGoogleResult.
        val googleLauncher = rememberLauncherForActivityResult(
            contract = GoogleSignInContract(),
            onResult = screenModel::onGoogleResult,
        )
        // The ActivityResult from the Twitter activity is discarded; the model only learns that
        // the activity returned, through onEmitTwitterResult.
        val twitterLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { screenModel.onEmitTwitterResult() },
        )

        // Holds the typed address across recompositions; it starts empty and AuthTextField writes
        // into it.
        val email = remember { mutableStateOf("") }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.brandBlue)
                .verticalScroll(rememberScrollState()),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(32.dp))

                Image(
                    painter = painterResource(R.drawable.inkl_logo_white),
                    contentDescription = null,
                    modifier = Modifier.size(152.dp),
                )

                Text(
                    text = stringResource(R.string.log_in_top_header),
                    color = MaterialTheme.colors.onPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6,
                )

                AuthTextField(
                    state = email,
                    hint = stringResource(R.string.email_address),
                    keyboardType = KeyboardType.Email,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp),
                )

                RoundedOrangeButton(
                    text = stringResource(R.string.continue_with_email).uppercase(),
                    onClick = { screenModel.onEmailAuth(email.value.trim()) },
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(40.dp))

                Text(
                    text = stringResource(R.string.sign_in_with),
                    color = MaterialTheme.colors.onSecondary,
                    style = MaterialTheme.typography.subtitle2,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onGoogleAuth runs before the sign-in activity starts, so the model has been
                    // told of the attempt before onGoogleResult arrives.
                    ThirdPartyAuth(R.drawable.fa_brands_google) {
                        screenModel.onGoogleAuth()
                        googleLauncher.launch(Unit)
                    }
                    Spacer(modifier = Modifier.width(Spacing.section))
                    // Facebook has no launcher here; the click only calls onFacebookAuth.
                    ThirdPartyAuth(R.drawable.fa_brands_facebook_square, screenModel::onFacebookAuth)
                    Spacer(modifier = Modifier.width(Spacing.medium))
                    ThirdPartyAuth(R.drawable.fa_brands_twitter) {
                        screenModel.onTwitterAuth()
                        // The Twitter flow runs in TwitterAuthActivity, started with an explicit
                        // intent built from the current context.
                        twitterLauncher.launch(Intent(context, TwitterAuthActivity::class.java))
                    }
                }

                Spacer(modifier = Modifier.height(Spacing.medium))

                TextButton(
                    onClick = screenModel::openTermsAndConditions,
                    content = AuthVoyagerScreenSingletons.textButtonContent,
                )
            }
        }

        // Sits after the scrolling Column and is driven only by state.showLoadingDialog from the
        // model.
        LoadingDialog(state.showLoadingDialog, stringResource(R.string.logging_in))
    }
}
