/*
 * Builds the plans screen from a MembershipScreenModel. It collects the model's state and, through
 * resourceContainer on state.plans, lays out one MembershipPlan per plan in a centered column,
 * followed by three footer buttons. Every user action goes back to the screen model, and no state
 * is held here.
 */
package membership.ui

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.membership.ui.MembershipScreenModel
import app.ui.composables.resourceContainer
import com.telridex.app.R

@Composable
fun MembershipPlans(screenModel: MembershipScreenModel) {
    val state by screenModel.collectState()
    val context = LocalContext.current
    state.plans.resourceContainer(
        modifier =
            Modifier
                .fillMaxSize()
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each purchase lambda captures its own plan and passes the current context, cast to
            // Activity, to onPlanPurchase.
            it.forEach { plan ->
                MembershipPlan(
                    plan = plan,
                    onPurchase = {
                        screenModel.onPlanPurchase(activity = context as Activity, plan = plan)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
            // The footer buttons follow the plan list in a fixed order: restore, terms, privacy.
            // Each one forwards directly to a single screen-model call.
            MembershipFooterButton(R.string.restore_previous_purchase) {
                screenModel.restorePreviousPurchase()
            }
            MembershipFooterButton(R.string.terms_and_conditions_apply) {
                screenModel.showTermsAndConditions()
            }
            MembershipFooterButton(R.string.privacy_policy) {
                screenModel.showPrivacyPolicy()
            }
        }
    }
}
