/*
 * Renders a text button with an icon and a label taken from the player's current listen state, and
 * a click passes the page to player.onPlayerEvent. It renders nothing for a page with no articles
 * or for a user whose plan is paid; a null user, subscription or plan counts as unpaid.
 */
package app.speech.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio.AudioListener
import article.ArticlesPage
import com.telridex.app.R
import user.compose.LocalUser

@Composable
fun ListenButton(
    player: AudioListener,
    page: ArticlesPage,
) {
    val user = LocalUser.current

    when {
        page.articles.isEmpty() ||
                user?.subscription?.plan?.paid == true -> Unit
        else -> {
            val state by player.collectListenState()
            TextButton(
                onClick = {
                    player.onPlayerEvent(page)
                }
            ) {
                Icon(
                    imageVector = l0.o_2.a(Icons.Filled),
                    contentDescription = stringResource(R.string.player_listen)
                )
                Spacer(Modifier.width(8.dp))
                // Unlike ListenBanner, this applies no fallback text: the label is always the
                // state's own text, including in the Idle state.
                Text(state.text.resolve())
            }
        }
    }
}
