/*
 * Wraps a Material Scaffold so that nested scroll events from the body reach one
 * CollapsingScaffoldState, and passes that same state to the top bar so it can react to scrolling.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

@Composable
fun CollapsingScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable (CollapsingScaffoldState) -> Unit,
    body: @Composable () -> Unit
) {
    // The top bar and the scroll connection must share this single instance.
    val state = rememberCollapsingScaffoldState()
    Scaffold(
        // Scroll events from the body drive the collapsing top bar
        modifier = modifier.nestedScroll(state.nestedScrollConnection), topBar = {
            topBar(state)
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.Center) {
            // The Box applies the Scaffold's padding, so the body is not drawn under the top bar.
            body()
        }
    }
}
