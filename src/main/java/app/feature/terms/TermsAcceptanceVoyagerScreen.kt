/*
 * Shows a terms-acceptance screen as a Voyager screen. It builds a screen model from this screen's
 * Args through a Hilt-injected factory and observes the model's state. It then draws a scrolling
 * column with a logo, a title, body text, a privacy-policy button and an accept button. While the
 * state reports a request in flight, the accept button crossfades into a progress spinner. Taps go
 * to the model's onReadPrivacyPolicy and onAccept, and the screen itself keeps nothing but args.
 */
package app.feature.terms

import android.os.Parcelable
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telridex.app.R
import app.navigation6.AnalyticsContext
import app.ui.screen.BaseScreen
import cafe.adriel.voyager.hilt.getScreenModel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * As a data class, equality and hashing depend only on args, so two screens built with equal Args
 * compare equal.
 */
data class TermsAcceptanceVoyagerScreen(
    private val args: Args,
) : BaseScreen() {

    @Composable
    override fun Content() {
        // The lambda receives the injected Factory and hands it this screen's args, so the model
        // is created with this entry's analytics context; getScreenModel keeps the model for the
        // screen rather than rebuilding it on each recomposition.
        val screenModel = getScreenModel<TermsAcceptanceScreenModel, TermsAcceptanceScreenModel.Factory> {
            it.create(args)
        }
        // Reading state through the delegate subscribes this composable, so each newly emitted
        // state recomposes the content below.
        val state by screenModel.collectState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
        ) {
            // Padding is applied before verticalScroll, so it stays outside the scrolling area.
            // Long text or large font sizes scroll instead of being clipped.
            Column(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // On light themes the regular asset is used, and on dark themes the white variant
                // is chosen.
                val logoDrawableId: Int = if (MaterialTheme.colors.isLight) {
                    R.drawable.inkl_logo_with_tag
                } else {
                    R.drawable.inkl_logo_with_tag_white
                }

                Spacer(modifier = Modifier.height(16.dp))

                // A null contentDescription marks the logo as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(logoDrawableId),
                    contentDescription = null,
                    modifier = Modifier.size(128.dp)
                )

                Text(
                    text = stringResource(R.string.terms_acceptance_title),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.colors.onBackground,
                    modifier = Modifier.padding(vertical = 16.dp),
                )

                Text(
                    text = stringResource(R.string.terms_acceptance_content),
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.padding(vertical = 16.dp),
                )

                Spacer(modifier = Modifier.height(16.dp))

                TextButton(
                    onClick = screenModel::onReadPrivacyPolicy,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    content = TermsAcceptanceSingletons.readPrivacyPolicyContent,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Crossfade is keyed on the whole state object, so any change to the state starts
                // a fade. The body reads it rather than state so that each faded layer renders its
                // own value.
                Crossfade(targetState = state) {
                    // During a request the button is swapped for a spinner in a box of the same
                    // 48dp height. This keeps the layout from jumping and takes away the accept
                    // target until the state changes back.
                    if (it.isSendingRequest) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    } else {
                        Button(
                            onClick = screenModel::onAccept,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            shape = RoundedCornerShape(24.dp),
                        ) {
                            Text(stringResource(R.string.terms_acceptance_okay_button_text))
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    /**
     * Parcelize generates the Parcelable implementation. Args also implements Serializable, so
     * analyticsContext has to support whichever path is used to save it.
     */
    @Parcelize
    data class Args(
        val analyticsContext: AnalyticsContext,
    ) : Parcelable, Serializable
}
