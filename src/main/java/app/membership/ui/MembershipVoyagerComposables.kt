/*
 * Supplies the membership screen's top bar: the app top app bar, titled with the
 * my_membership_activity_title string resource during composition.
 */
package app.membership.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.composables.AppTopAppBar as InklTopAppBar
import com.telridex.app.R

object MembershipVoyagerComposables {
    val topBar: @Composable () -> Unit = {
        InklTopAppBar(title = stringResource(R.string.my_membership_activity_title))
    }
}
