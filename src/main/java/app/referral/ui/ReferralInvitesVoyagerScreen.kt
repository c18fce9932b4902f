/*
 * Shows the referral invites screen: it gets its screen model from the Hilt assisted factory,
 * passing its own Args, and renders ReferralContent inside a Scaffold with a top bar. Two screens
 * compare equal when their Args are equal. Args is Parcelable and Serializable, so it can be
 * written to a Parcel or serialized.
 */
package app.referral.ui

import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation6.AnalyticsContext
import app.referral.invites.ReferralContent
import app.ui.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import java.io.Serializable
import kotlinx.parcelize.Parcelize

class ReferralInvitesVoyagerScreen(
    private val args: Args,
) : Screen() {

    /**
     * Hash and equality depend only on args, which keeps them consistent with each other.
     */
    override fun hashCode(): Int = args.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReferralInvitesVoyagerScreen) return false

        if (args != other.args) return false

        return true
    }

    override fun toString(): String = "ReferralInvitesVoyagerScreen(args=$args)"

    @Composable
    override fun Content() {
        val screenModel =
            getScreenModel<ReferralInvitesScreenModel, ReferralInvitesScreenModel.Factory> {
                // The screen's args reach the model's @Assisted constructor parameter through this
                // factory call.
                it.create(args)
            }

        // The content is padded below the top bar; consuming the scaffold padding stops the
        // content from applying those insets a second time.
        Scaffold(topBar = ReferralInvitesVoyagerComposables.topAppBar) { paddingValues: PaddingValues ->
            ReferralContent(
                screenModel = screenModel,
                modifier = Modifier.padding(paddingValues).consumeWindowInsets(paddingValues),
            )
        }
    }

    @Parcelize
    data class Args(
        val analyticsContext: AnalyticsContext,
    ) : Parcelable, Serializable
}
