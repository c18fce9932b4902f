/*
 * Exposes one top app bar lambda, whose title is read from string resources each time it runs in
 * composition.
 */
package app.referral.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.composables.AppTopAppBar as InklTopAppBar
import com.telridex.app.R

// Composable lambdas created once and reused.
object ReferralInvitesVoyagerComposables {
    val topAppBar: @Composable () -> Unit = { InklTopAppBar(title = stringResource(R.string.referral_activity_title)) }
}
