/*
 * Builds the app's top bars on two Material libraries. AppTopBar chooses between the Material 3
 * centred bar and the start-aligned bar from centerTitle. Both get the same title slot, actions,
 * colours and scroll behaviour, so switching the layout changes nothing else. BrandTopAppBar uses
 * the older Material TopAppBar instead, with a fixed white content colour on the given background.
 */
package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

/**
 * A top bar without a back button. [titleContent] fills the title slot (by default the [title]
 * text), centred when [centerTitle] is set; [actions] sit at the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String = "",
    scrollBehavior: TopAppBarScrollBehavior? = null,
    centerTitle: Boolean = true,
    containerColor: Color = MaterialTheme.colors.primary,
    actions: @Composable RowScope.() -> Unit = {},
    titleContent: @Composable (Modifier) -> Unit = {
        Text(
            text = title,
            modifier = it,
            color = MaterialTheme.colors.onPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h6,
        )
    },
) {
    // Only the container colour is set here; the bar's other colours keep the Material 3 defaults.
    val colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor)
    if (centerTitle) {
        // titleContent always receives a fresh Modifier, while the caller's modifier goes to the
        // bar itself, so the title never inherits the bar's size or padding.
        CenterAlignedTopAppBar(
            title = { titleContent(Modifier) },
            modifier = modifier,
            actions = actions,
            colors = colors,
            scrollBehavior = scrollBehavior,
        )
    } else {
        // Same arguments as the centred branch, so the two layouts differ only in where the title
        // sits.
        TopAppBar(
            title = { titleContent(Modifier) },
            modifier = modifier,
            actions = actions,
            colors = colors,
            scrollBehavior = scrollBehavior,
        )
    }
}

/**
 * A top bar on a brand colour, with the [title] in white.
 */
@Composable
fun BrandTopAppBar(
    title: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The name is fully qualified because the Material 3 TopAppBar is imported under the same
    // simple name.
    androidx.compose.material.TopAppBar(
        title = { Text(text = title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = Color.White,
    )
}
