/*
 * Shows a dismissible card dialog that lists choice items as tappable rows while the shared show
 * state is true. Tapping a row passes that item to onSelect and then sets the state to false.
 * Dismissing the card also clears the state. Each row shows the item's optional icon and its
 * resolved text, plus a trailing mark when the item equals selected. The caller owns the show
 * state and must set it back to true to open the dialog again.
 */
package app.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.ui.theme.Spacing
import app.ui.theme.getOnTertiaryColor
import k0.i_2
import hidden.*

@Composable
fun <T : ChoiceItem> MultiChoiceDialog(
    show: MutableState<Boolean>,
    title: String,
    items: List<T>,
    onSelect: (T) -> Unit,
    selected: T? = null
) {
    // Returning before composing anything means nothing is drawn while the flag is false.
    if(!show.value) return
    CardDialog(
        title = title,
        onDismiss = { show.value = false },
    ) {
        Column(modifier = Modifier.background(MaterialTheme.colors.n())) {
            // The lazy list composes only the visible rows. Each row's click calls onSelect before
            // clearing show, so the handler runs while the dialog is still open.
            LazyColumn(content = {
                items(items) { item ->
                    Row(
                        modifier = Modifier.height(48.dp).fillMaxWidth().clickable(onClick = {
                            onSelect(item)
                            show.value = false
                        }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An item with a null image gets no leading icon, so its text starts at
                        // the row's edge plus its padding.
                        item.image?.let {
                            Icon(
                                painter = rememberVectorPainter(it),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = getOnTertiaryColor(MaterialTheme.colors)
                            )
                        }
                        Text(
                            text = item.text.resolve(),
                            style = MaterialTheme.typography.a(),
                            color = MaterialTheme.colors.e(),
                            modifier = Modifier.padding(horizontal = Spacing.medium)
                        )
                        // The weighted spacer takes the leftover width and pushes the selection
                        // mark to the row's right end.
                        Spacer(modifier = Modifier.weight(1f))
                        // Mark the currently selected item
                        if(selected != null && selected == item)
                            // ChoiceItem does not override equals, so only the same instance
                            // matches unless a subclass defines equality. A null selected marks no
                            // row.
                            Icon(
                                imageVector = i_2.a(Icons.Default),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = MaterialTheme.colors.j()
                            )
                    }
                }
            })
        }

    }
}
