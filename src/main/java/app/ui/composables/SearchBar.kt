/*
 * Draws a rounded, raised single-line search field with a search icon on the left and a clear
 * button on the right, and passes trimmed query changes up to the caller. Typing and clearing both
 * update a local query state. An effect keyed on that state compares the trimmed query with the
 * last value it sent and calls onTextChange only when they differ. A new text argument resets the
 * local state, and a Colors extension picks the surface colour for light or dark themes.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme.InklGreyDark as inklGreyDark
import app.ui.theme.InklGreyLight as inklGreyLight
import app.ui.theme.InklOrange as inklOrange
import app.ui.theme.onTertiary as onTertiaryColor
import com.telridex.app.R

@Composable
fun SearchBar(
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    hint: String = "",
    enabled: Boolean = true,
) {
    // Because remember is keyed on text, any new text from the caller replaces the local query and
    // drops local edits that were not yet sent.
    var query by remember(text) { mutableStateOf(text) }
    // Holds the last trimmed value that was sent. It has no key, so it survives changes to text;
    // the effect compares against this value and not against the caller's text.
    var internalQuery by remember { mutableStateOf(query) }
    // Runs on first composition and after each change to query. Typing "cat " after "cat" trims to
    // "cat", which matches internalQuery, so nothing is sent. A starting text of " a" is sent as
    // "a" at once.
    LaunchedEffect(query) {
        if (query.trim() != internalQuery) {
            internalQuery = query.trim()
            onTextChange(internalQuery)
        }
    }

    // Read here during composition so the keyboard-action lambda, which runs later, can use it.
    val focusManager: FocusManager = LocalFocusManager.current
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colors.searchBarSurface(),
        elevation = 4.dp
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (searchIcon, clearIcon) = createRefs()
            val textField = createRef()
            // A query of only spaces still counts as non-empty, so the clear button stays enabled
            // for it. When disabled, the button's icon is drawn at half alpha.
            val clearEnabled = enabled && query.isNotEmpty()
            val clearAlpha = if (clearEnabled) 1.0f else 0.5f

            Icon(
                imageVector = Icons.Outlined.Search,
                contentDescription = null,
                modifier = Modifier.constrainAs(searchIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 8.dp)
                },
                tint = Color.inklGreyDark,
            )
            BasicTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.constrainAs(textField) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(searchIcon.end, 8.dp)
                    end.linkTo(clearIcon.start, 8.dp)
                    // Fills the space between the search icon and the clear button, 8dp from each.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                enabled = enabled,
                textStyle = MaterialTheme.typography.body1.copy(
                    color = MaterialTheme.colors.onSurface
                ),
                keyboardActions = KeyboardActions {
                    // The IME action only removes focus from the field; queries are sent as the
                    // text changes, not on submit.
                    focusManager.clearFocus()
                },
                singleLine = true,
                cursorBrush = SolidColor(Color.inklOrange),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        innerTextField.invoke()
                        // The hint shows only when the query is exactly empty, so a single space
                        // hides it.
                        if (query.isEmpty()) Text(
                            text = hint, color = MaterialTheme.colors.onSurface.copy(0.5f),
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            )
            IconButton(
                onClick = { query = "" },
                modifier = Modifier.constrainAs(clearIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                enabled = clearEnabled,
            ) {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = stringResource(R.string.clear),
                    tint = MaterialTheme.colors.onTertiaryColor.copy(alpha = clearAlpha),
                )
            }
        }
    }
}

/**
 * Light themes use the shared light grey, and dark themes use a fixed dark grey.
 */
fun Colors.searchBarSurface(): Color =
    if (isLight) Color.inklGreyLight else Color(0xFF222222)
