/*
 * Shows content in a Box that reacts to a pull-down gesture. When the pull goes far enough, the
 * remembered pull state calls onRefresh. The indicator spins while refreshing is true, so the
 * caller must set refreshing back to false once the work ends.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.getBrandOrange
import hidden.*

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshScaffold(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val refreshState = rememberPullRefreshState(refreshing, onRefresh)

    // When enabled is false the pull gesture is ignored, but the indicator is still drawn.
    Box(modifier.pullRefresh(refreshState, enabled)) {
        content()

        // Drawn after content so it sits on top of it.
        PullRefreshIndicator(
            refreshing,
            refreshState,
            Modifier.align(Alignment.TopCenter),
            backgroundColor = Color.f(),
            contentColor = getBrandOrange(Color),
            scale = true,
        )
    }
}
