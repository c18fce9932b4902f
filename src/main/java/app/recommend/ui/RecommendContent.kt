/*
 * Draws the invite screen as a centered column that scrolls vertically. It shows a heading, an
 * illustration, a title, a message and a share button, and it adds a copy row when the current
 * user has a referral URL. Clicks call the screen model's share and copy handlers directly. The
 * user is read from the LocalUser composition local, so the copy row appears or disappears when
 * that value changes.
 */
package app.recommend.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.composables.RoundedOrangeButton as roundedOrangeButton
import app.ui.theme.accent
import user.compose.LocalUser
import com.telridex.app.R
import feature.recommend.ui.RecommendScreenModel

@Composable
fun RecommendContent(screenModel: RecommendScreenModel, modifier: Modifier = Modifier) {
    // Read during composition and may be null, which hides the copy row below.
    val user = LocalUser.current
    // The padding comes after verticalScroll, so it applies to the content inside the scrolling
    // area.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 64dp gap keeps the heading away from the top edge.
        Spacer(Modifier.height(64.dp))
        Text(
            stringResource(R.string.recommend_top_heading),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )

        // The null content description marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painterResource(R.drawable.paper_baton),
            null,
            Modifier.size(192.dp),
        )
        Text(
            stringResource(R.string.recommend_heading),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
        )
        Text(
            stringResource(R.string.recommend_message),
            Modifier.padding(vertical = 32.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // uppercase() in Kotlin is locale-invariant, so the label's letters are raised the same
        // way in every locale.
        roundedOrangeButton(
            text = stringResource(R.string.share_your_invite_link).uppercase(),
            onClick = screenModel::onShareInviteLink,
        )
        // Copying the URL into a local val lets the null check smart-cast it. A missing user or a
        // missing URL both leave the copy button out.
        val referralUrl = user?.referralUrl
        if (referralUrl != null) {
            TextButton(screenModel::onCopyInviteLink, Modifier.padding(vertical = 16.dp)) {
                // The icon has no description because the URL text next to it gives the button its
                // meaning.
                Icon(Icons.Filled.ContentCopy, null, tint = MaterialTheme.colorScheme.accent)
                Spacer(Modifier.width(16.dp))
                // The button shows the referral URL's own value, so people see what will be
                // copied.
                Text(
                    text = referralUrl.value,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}
