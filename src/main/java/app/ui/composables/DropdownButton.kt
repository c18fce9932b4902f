/*
 * Renders an outlined pill button whose label is the text of the item whose key equals
 * selectedKey, plus a dropdown menu listing every item in DropdownItemData order. A single
 * remembered expanded flag drives both the arrow icon and menu visibility. It is set by the button
 * click and cleared by dismissal or an item click. The button never changes its own selection: it
 * reports the chosen key through onSelectItem, and the label changes only once the caller
 * recomposes it with a new selectedKey.
 */
package app.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun <T> DropdownButton(
    selectedKey: T,
    onSelectItem: (key: T) -> Unit,
    items: List<DropdownItemData<T>>,
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier
) {
    // Remembered per call site, so the open or closed state survives recomposition but is lost if
    // this call leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    // Equality uses ==, so with duplicate keys the first matching item wins; if no key matches,
    // selectedItem is null and the label is blank.
    val selectedItem = items.firstOrNull { item -> item.key == selectedKey }

    Box(modifier = modifier) {
        OutlinedButton(
            onClick = { expanded = true },
            modifier = buttonModifier.height(40.dp),
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(ButtonDefaults.OutlinedBorderSize, MaterialTheme.colors.primary),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.primary
            ),
            contentPadding = PaddingValues(horizontal = 8.dp),
        ) {
            // An empty string keeps the button's layout when nothing matches, instead of failing
            // on a missing resource.
            Text(
                text = selectedItem?.let { stringResource(it.textId) } ?: "",
                modifier = Modifier.padding(horizontal = 8.dp),
                letterSpacing = 1.sp
            )
            Spacer(Modifier.width(8.dp))
            // Vertical divider between the label and the arrow
            Box(
                Modifier
                    .background(MaterialTheme.colors.primary)
                    .fillMaxHeight()
                    .width(1.dp)
            )
            Spacer(Modifier.width(8.dp))
            // Points up while the menu is open and down while it is closed, tracking the same
            // expanded state the menu reads.
            Icon(
                if (expanded) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                contentDescription = null
            )

            // Declared inside the button content, so it is anchored to that content; it is visible
            // only while expanded is true.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                items.forEach { item ->
                    DropdownMenuItem(
                        onClick = {
                            onSelectItem(item.key)
                            expanded = false
                        }
                    ) {
                        Text(
                            stringResource(item.textId),
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 1.sp
                        )
                    }
                }
            }
        }
    }
}
