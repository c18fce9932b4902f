/*
 * Draws the top of the referral screen: a 160dp image, then the promotion header, sub-header and
 * description from ReferralInvites, then the status incentive section. It emits its children
 * without its own layout container, so the caller's layout arranges them. In ReferralContent that
 * is a centered Column. HtmlText is imported under the alias StyledText.
 */
package app.referral.invites

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.referral.ReferralInvites
import app.ui.html.HtmlText as StyledText
import app.ui.theme.InklGreyDark as greyDark
import com.telridex.app.R

@Composable
fun ReferralsHeader(invites: ReferralInvites) {
    val paperBaton = painterResource(R.drawable.paper_baton)
    // A null contentDescription makes accessibility services treat the image as decorative.
    Image(
        modifier = Modifier.size(160.dp),
        painter = paperBaton,
        contentDescription = null,
    )
    Spacer(modifier = Modifier.height(12.dp))
    StyledText(
        text = invites.promotionHeader,
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold,
    )
    // Differs from the header only in using the secondary color instead of primary.
    StyledText(
        text = invites.promotionSubHeader,
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.secondary,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold,
    )
    Spacer(modifier = Modifier.height(16.dp))
    // Bold weight is set by copying bodyMedium, not by a fontWeight argument. greyDark is read as
    // an extension on Color's companion.
    StyledText(
        text = invites.promotionDescription,
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
        color = Color.greyDark,
        textAlign = TextAlign.Center,
    )
    Spacer(modifier = Modifier.height(32.dp))
    StatusIncentiveComponent(invites = invites)
}
