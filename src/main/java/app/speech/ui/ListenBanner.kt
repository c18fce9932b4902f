/*
 * Shows a full-width, 56dp tappable banner for an articles page. It renders nothing when the page
 * has no articles or the current user has a paid plan. Its label follows the player's listen
 * state, which is collected as Compose state so the banner recomposes when that state changes. A
 * tap passes the whole page to player.onPlayerEvent.
 */
package app.speech.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.AudioListener
import app.audio.ListenState
import article.ArticlesPage
import com.telridex.app.R
import models.TextResource
import user.compose.LocalUser
import hidden.*

@Composable
fun ListenBanner(
    page: ArticlesPage,
    player: AudioListener,
    initialText: TextResource,
) {
    val user = LocalUser.current

    // A null user, subscription or plan makes the paid check false, so users without a known plan
    // still see the banner.
    when {
        page.articles.isEmpty() ||
                user?.subscription?.plan?.paid == true -> Unit
        else -> {
            // The state is collected only in this branch, so it is not observed while the banner
            // is hidden.
            val listenState by player.collectListenState()
            // Falls back to the caller's text while no listen state is available
            val label = when (val ls = listenState) {
                is ListenState.Idle -> initialText
                else -> ls.text
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(color = MaterialTheme.colors.j())
                    .clickable {
                        player.onPlayerEvent(page)
                    },
                horizontalArrangement = Arrangement.b(),
                verticalAlignment = Alignment.g()
            ) {
                Text(
                    text = label.resolve(),
                    color = Color.f(),
                    fontSize = 21.sp,
                )
                // There is a fixed 8dp gap between the label and the icon. The icon reuses the
                // player_listen string as its accessibility description.
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = l0.o_2.a(Icons.Filled),
                    contentDescription = stringResource(R.string.player_listen),
                    tint = Color.f(),
                )
            }
        }
    }
}
