/*
 * Renders one advertisement as a Compose card with an optional top divider, a headline, an image,
 * body text and a call-to-action button. The image goes either full width above the headline or as
 * a 144dp thumbnail beside it. Two feature flags from the local app settings change the result.
 * One moves the image to the lead position. The other drops the app URL, which hides the button
 * and makes the card unclickable.
 */
package app.advertisement2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.advertisement.Advertisement
import app.settings.data.localAppSettings
import app.settings.model.AppFeatureFlags
import app.ui.composables.CoilImage as coilImage
import app.ui.composables.RoundedOrangeButton as roundedOrangeButton
import app.ui.theme.getTertiaryColor

@Composable
fun Advertisement(
    advertisement: Advertisement,
    showDivider: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Flags are read from the settings composition local on every recomposition, so a change in
    // settings takes effect the next time the card is drawn.
    val featureFlags: AppFeatureFlags = localAppSettings().current.featureFlags
    // The resulting URL decides both whether the card responds to taps and whether the button is
    // shown. With forceNullAppUrlOnAds set, neither appears even when the ad has a URL.
    val appUrl = if (featureFlags.forceNullAppUrlOnAds) null else advertisement.appUrl
    val image = advertisement.image
    val adClickText = advertisement.ctaText
    val adHeadline = advertisement.headline
    val adBodyText = advertisement.text
    // The whole column and the button both call the same onClick, so tapping anywhere on a linked
    // ad has the same effect as tapping the button.
    val clickableModifier = if (appUrl != null) Modifier.clickable { onClick() } else Modifier
    Column(
        modifier = modifier.then(clickableModifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showDivider) {
            Divider(
                color = MaterialTheme.colors.getTertiaryColor(),
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Either flag picks the lead layout. The side-by-side row is used only when both are
            // false.
            if (featureFlags.forceLeadImagesOnAds || advertisement.showImageAsLead) {
                // Lead image spans the full width above the headline
                image?.let {
                    // The image height follows from the width and the ratio. For example, a
                    // 360dp-wide screen and a ratio of 1.5 give a height of 240dp.
                    coilImage(
                        url = it.url,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(it.aspectRatio),
                        contentDescription = null
                    )
                }
                // When the ad has no image, this branch shows only the padded headline.
                Box(
                    modifier = Modifier.padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = adHeadline,
                        modifier = Modifier.padding(end = 8.dp),
                        style = MaterialTheme.typography.h6.copy(fontSize = 24.sp),
                        color = MaterialTheme.colors.onSurface
                    )
                }
            } else {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the headline whatever width the 144dp image leaves, so a
                    // long headline wraps instead of pushing the image out of the row.
                    Text(
                        text = adHeadline,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        style = MaterialTheme.typography.h6.copy(fontSize = 24.sp),
                        color = MaterialTheme.colors.onSurface
                    )
                    image?.let {
                        // The width is fixed, so the height is 144 divided by the ratio. A ratio
                        // of 1.6 gives a height of 90dp.
                        coilImage(
                            url = it.url,
                            modifier = Modifier
                                .width(144.dp)
                                .aspectRatio(it.aspectRatio),
                            contentDescription = null
                        )
                    }
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = adBodyText,
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.onBackground
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The button and the spacer after it appear only when a URL survives the flag
                // check.
                appUrl?.let {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        roundedOrangeButton(
                            text = adClickText,
                            onClick = onClick,
                            modifier = Modifier.height(40.dp)
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
