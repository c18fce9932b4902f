/*
 * Voyager screen that gets its MembershipScreenModel from a factory given this screen's Args. It
 * then shows MembershipContent inside a Scaffold under the membership top bar.
 */
package app.membership.ui

import android.os.Parcelable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation6.AnalyticsContext
import app.ui.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import kotlinx.parcelize.Parcelize
import membership.ui.MembershipContent
import java.io.Serializable
import z.d1_2

data class MembershipVoyagerScreen(private val args: Args) : Screen() {
    @Composable
    override fun Content() {
        // The factory receives args, so the optional additional plan id and the analytics context
        // reach the model.
        val model = getScreenModel<MembershipScreenModel, MembershipScreenModel.Factory> { factory ->
            factory.create(args)
        }
        Scaffold(
            modifier = d1_2.l(Modifier, 0.0f, 1, null),
            topBar = MembershipVoyagerComposables.topBar
        ) {
            // The Scaffold's inner padding is passed to the content so it sits clear of the top
            // bar.
            MembershipContent(model, Modifier.padding(it))
        }
    }

    @Parcelize
    data class Args(
        val additionalPlanId: String?,
        val analyticsContext: AnalyticsContext
    ) : Parcelable, Serializable
}
