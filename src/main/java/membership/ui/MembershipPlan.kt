/*
 * Renders one purchasable plan as a vertical card: an image chosen by plan type, the name, a price
 * line, the plan's details and a full-width purchase button. websitePurchase is computed once from
 * the plan and read twice by the button, for its enabled flag and for its label, so the two always
 * agree. A tap reaches the caller only through onPurchase.
 */
package membership.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.plan.Plan
import app.ui.html.HtmlText as StyledText
import com.telridex.app.R

@Composable
fun MembershipPlan(
    plan: Plan,
    onPurchase: () -> Unit,
    modifier: Modifier = Modifier
) {
    // True only when website payment is offered and webPurchaseUrl is null. For example,
    // hasWebsitePayment=true with webPurchaseUrl=null gives true; a non-null URL or
    // hasWebsitePayment=false gives false.
    val websitePurchase =
        plan.hasWebsitePayment && plan.webPurchaseUrl == null
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // plan.type is compared exactly against "prepaid" and "yearly". Any other value, including
        // other casing, falls through to the else image.
        val drawableRes =
            when (plan.type) {
                "prepaid" -> R.drawable.paper_piecing_together_no_padding
                "yearly" -> R.drawable.paper_head_no_padding
                else -> R.drawable.paper_reading_on_couch_no_padding
            }
        Image(
            painterResource(drawableRes),
            contentDescription = null,
            modifier = Modifier
                .size(192.dp)
                .padding(vertical = 8.dp)
        )
        Text(
            text = plan.name,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h5
        )
        // The price text falls back in order: pricingPhaseLabel, then displayPrice, then the na
        // string when both are null.
        Text(
            text = plan.pricingPhaseLabel ?: plan.displayPrice ?: stringResource(R.string.na),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each detail gets an em-dash prefix and is drawn with StyledText. An empty list draws
        // nothing between the two spacers.
        plan.details.forEach { details ->
            StyledText(
                text = "— $details",
                color = MaterialTheme.colors.surface,
                style = MaterialTheme.typography.subtitle1
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // When websitePurchase is true the button is disabled, so onPurchase cannot fire, and the
        // label switches to the website string.
        Button(
            onPurchase,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = !websitePurchase,
            shape = RoundedCornerShape(24.dp)
        ) {
            // uppercase() is Kotlin's locale-invariant conversion, applied to whichever string
            // resource was chosen.
            Text(
                text =
                    stringResource(
                        if (websitePurchase) {
                            R.string.plan_purchase_button_website
                        } else {
                            R.string.plan_purchase_button
                        },
                    ).uppercase(),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}
