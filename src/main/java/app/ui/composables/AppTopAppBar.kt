package app.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.LocalNavigator

/**
 * The navigator from [LocalNavigator] is used for the back button callback.
 * @param scrollBehavior Scroll behavior for the top app bar. Null = no scrolling.
 * @param containerColor Color of the container.
 * @param title Title of the top app bar.
 * @param navigationContent Composable that is displayed next to the back button.
 * @param actions Composable contents that will be displayed on the right side.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopAppBar(
    modifier: Modifier = Modifier,
    showNavigationIcon: Boolean = true,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    containerColor: Color = MaterialTheme.colors.primary,
    title: String = "",
    navigationContent: @Composable (Modifier) -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // May be null; the back button is then still shown, but clicking it does nothing.
    val navigator = LocalNavigator.current
    // A blank or whitespace-only title draws no Text at all; a long title wraps to two lines, then
    // ends with an ellipsis.
    TopAppBar(
        modifier = modifier
            .fillMaxWidth()
            .shadow(4.dp),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor),
        title = {
            if (title.isNotBlank())
                Text(
                    text = title,
                    color = MaterialTheme.colors.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h6.copy(fontSize = 18.sp),
                )
        },
        navigationIcon = {
            Row(
                modifier = Modifier.padding(end = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Hiding the back icon still renders navigationContent, so a caller can show its
                // own content without the icon.
                if (showNavigationIcon) {
                    IconButton(
                        onClick = {
                            navigator?.pop()
                        },
                    ) {
                        // No content description is given, so the button carries no spoken label.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                }
                // Always called, with 8 dp padding; the surrounding row adds 4 dp of space before
                // the title.
                navigationContent(Modifier.padding(8.dp))
            }
        },
        actions = actions,
        scrollBehavior = scrollBehavior,
    )
}
