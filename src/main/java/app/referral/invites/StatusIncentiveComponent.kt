/*
 * Draws a referral card from a ReferralInvites value. A rounded bordered box is split by a
 * vertical divider into two columns. The left column shows a star icon, the status header and the
 * status description. The right column shows an envelope icon, the incentive header and the
 * incentive description, and each of its items copies the top of the matching left item so the
 * rows line up. A coloured badge sits across the box's top edge, and both columns and the divider
 * are placed below the badge's bottom, so the badge's height moves all the content.
 */
package app.referral.invites

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.R
import app.referral.ReferralInvites
import app.ui.theme.InklGreen as ActiveAccent
import app.ui.theme.InklGreyMedium as InactiveAccent
import app.ui.theme.InklGreyDark as Neutral

@Composable
fun StatusIncentiveComponent(invites: ReferralInvites) {
    ConstraintLayout(Modifier.fillMaxWidth()) {
        // Only elements that others link to get named refs. The three right-column items take
        // anonymous createRef() values because nothing is positioned against them.
        val (
            boxRef,
            successBoxRef,
            iconRef,
            titleRef,
            titleDescRef,
            dividerRef
        ) = createRefs()

        Box(
            Modifier
                .border(1.dp, Color.Neutral, RoundedCornerShape(16.dp))
                .constrainAs(boxRef) {
                    // The Box draws only the border. Being centred on the parent with both
                    // dimensions set to fillToConstraints, it takes the full bounds of the layout.
                    centerTo(parent)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        )

        Icon(
            painter = painterResource(R.drawable.fa_regular_star),
            contentDescription = null,
            tint = MaterialTheme.colors.primary,
            modifier = Modifier
                .size(20.dp)
                .constrainAs(iconRef) {
                    // The icon's start and end are both linked, so it is centred by the default
                    // bias in the span from 16dp inside the box to the divider.
                    top.linkTo(successBoxRef.bottom, 16.dp)
                    start.linkTo(boxRef.start, 16.dp)
                    end.linkTo(dividerRef.start)
                }
        )

        Text(
            text = invites.statusHeader,
            textAlign = TextAlign.Start,
            color = Color.Neutral,
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(titleRef) {
                // fillToConstraints stretches the header from 16dp inside the box to 8dp before
                // the divider, so long text wraps inside the left half instead of crossing the
                // divider.
                top.linkTo(iconRef.bottom, 8.dp)
                start.linkTo(boxRef.start, 16.dp)
                end.linkTo(dividerRef.start, 8.dp)
                width = Dimension.fillToConstraints
            }
        )

        Text(
            text = invites.statusDescription,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body2,
            color = Color.Neutral,
            modifier = Modifier.constrainAs(titleDescRef) {
                top.linkTo(titleRef.bottom, 8.dp)
                start.linkTo(boxRef.start, 16.dp)
                end.linkTo(dividerRef.start, 8.dp)
                // In the left column, only the description's bottom is linked to the box, 16dp
                // above its bottom edge. This closes the vertical chain that runs from the badge
                // down to the box bottom.
                bottom.linkTo(boxRef.bottom, 16.dp)
                width = Dimension.fillToConstraints
            }
        )

        Divider(
            color = Color.Neutral,
            modifier = Modifier.constrainAs(dividerRef) {
                // centerTo puts the 1dp divider at the horizontal middle of the box, which gives
                // both columns equal width. The later top and bottom links replace the vertical
                // links from centerTo, so the divider runs from 16dp under the badge to 16dp above
                // the box bottom.
                centerTo(boxRef)
                top.linkTo(successBoxRef.bottom, 16.dp)
                bottom.linkTo(boxRef.bottom, 16.dp)
                height = Dimension.fillToConstraints
                width = Dimension.value(1.dp)
            }
        )

        Icon(
            painter = painterResource(R.drawable.fa_envelope),
            contentDescription = null,
            tint = MaterialTheme.colors.primary,
            modifier = Modifier
                .size(20.dp)
                .constrainAs(createRef()) {
                    // The envelope shares the star's top edge and is centred between the divider
                    // and the box end, with no margin.
                    top.linkTo(iconRef.top)
                    start.linkTo(dividerRef.end)
                    end.linkTo(boxRef.end)
                }
        )

        Text(
            text = invites.incentiveHeader,
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(createRef()) {
                // The header's top follows the left header's top. Its end is flush with the box
                // end, while the left header keeps 8dp from the divider.
                top.linkTo(titleRef.top)
                start.linkTo(dividerRef.end, 8.dp)
                end.linkTo(boxRef.end)
                width = Dimension.fillToConstraints
            }
        )

        Text(
            text = invites.incentiveDescription,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body2,
            color = Color.Neutral,
            modifier = Modifier.constrainAs(createRef()) {
                // The description's top follows the left description's top. It has no bottom link,
                // so its height is not tied to the box.
                top.linkTo(titleDescRef.top)
                start.linkTo(dividerRef.end, 8.dp)
                end.linkTo(boxRef.end)
                width = Dimension.fillToConstraints
            }
        )

        // The badge is centred on the top edge of the bordered box.
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = if (invites.referralBonusActive) Color.ActiveAccent else Color.InactiveAccent,
            modifier = Modifier.constrainAs(successBoxRef) {
                // The badge's top and bottom are both linked to the box top. The 32dp insets with
                // fillToConstraints make it the box width minus 64dp; a 360dp box gives a 296dp
                // badge.
                top.linkTo(boxRef.top)
                bottom.linkTo(boxRef.top)
                start.linkTo(boxRef.start, 32.dp)
                end.linkTo(boxRef.end, 32.dp)
                width = Dimension.fillToConstraints
            }
        ) {
            // The 4dp vertical padding and the text height set the badge height. Half of that
            // height falls inside the box, which pushes down the icons and the divider.
            Text(
                text = invites.referralBonusStatus,
                style = MaterialTheme.typography.body2,
                color = Color.White,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
            )
        }
    }
}
