/*
 * Builds a text-size control: an icon button toggles a dropdown holding a decrease button, the
 * current size and an increase button. The caller owns the size; this code only shows textSize,
 * calls onIncrease or onDecrease, and disables each step button at its bound of 1 or 20. Whether
 * the menu is open is local state.
 */
package app.article.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextDecrease
import androidx.compose.material.icons.filled.TextIncrease
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.telridex.app.R

/**
 * Flat 60 by 40 dp step button for the menu: transparent background and zero elevation in every
 * state, so only the icon shows, tinted with the theme primary color while enabled.
 */
@Composable
fun DropDownButton(
    icon: ImageVector,
    @StringRes contentDescriptionRes: Int,
    onClick: () -> Unit,
    enabled: Boolean
) {
    Button(
        onClick = onClick,
        modifier = Modifier.size(60.dp, 40.dp),
        enabled = enabled,
        contentPadding = PaddingValues(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.primary,
            disabledBackgroundColor = Color.Transparent
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        )
    ) {
        Icon(
            icon,
            contentDescription = stringResource(contentDescriptionRes),
            modifier = Modifier.size(24.dp)
        )
    }
}

@Composable
fun TextSizeButton(
    textSize: Int,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit
) {
    // Starts closed; remember keeps the flag across recompositions but not across configuration
    // changes.
    var expanded by remember { mutableStateOf(false) }

    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // Each tap flips the flag, so a second tap on the icon closes the open menu.
        IconButton(
            onClick = { expanded = !expanded },
            modifier = Modifier.size(48.dp)
        ) {
            TextSizeButtonComposables.textSizeButtonContent()
        }

        // Dismiss requests, such as a tap outside the menu, close it; the -56 dp x offset moves
        // the menu 56 dp to the left of its default spot next to the icon.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(MaterialTheme.colors.surface),
            offset = DpOffset((-56).dp, 0.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled only when textSize equals exactly 1, so the caller is expected to keep
                // the size at or above 1.
                DropDownButton(
                    icon = Icons.Default.TextDecrease,
                    contentDescriptionRes = R.string.decrease,
                    onClick = onDecrease,
                    enabled = textSize != 1
                )
                // The fixed 40 dp box keeps the row the same width whether the number has one
                // digit or two, e.g. 9 and 10.
                Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                    Text(text = textSize.toString(), fontWeight = FontWeight.Bold)
                }
                // Disabled only at exactly 20, so at size 20 only the decrease button is active.
                DropDownButton(
                    icon = Icons.Default.TextIncrease,
                    contentDescriptionRes = R.string.increase,
                    onClick = onIncrease,
                    enabled = textSize != 20
                )
            }
        }
    }
}
