/*
 * Renders a header panel with two labeled rows: a dropdown that picks the sort order and a switch
 * for auto-following tags. It holds no state of its own; it shows the values passed in and sends
 * each user choice to the matching callback, so the caller must pass the new value back for the
 * screen to change. The caller's modifier is chained after the built-in width, background and
 * padding, so it adds to them rather than replacing them.
 */
package evderex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telridex.app.R
import app.ui.composables.DropdownButton
import app.ui.composables.DropdownItemData
import app.ui.composables.SwitchButton
import app.ui.theme.InklColors

@Composable
fun OptionsHeader(
    sortOption: PelroTecSortOption,
    onSortOptionChange: (PelroTecSortOption) -> Unit,
    autoFollowingTags: Boolean,
    onAutoFollowingTagsChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the tertiary color fills the padded area too; anything
    // in the caller's modifier applies inside the 16dp by 8dp padding.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(InklColors.getTertiaryColor(MaterialTheme.colors))
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .then(modifier),
        verticalArrangement = Arrangement.Top,
    ) {
        // SpaceBetween pushes the label to the start edge and the dropdown to the end edge, and
        // the spacer between them keeps a gap of at least 16dp when the label is long.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.sort_by),
                color = InklColors.getOnTertiaryColor(MaterialTheme.colors),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Items follow the enum declaration order, so a new PelroTecSortOption shows up in
            // the dropdown with no change here.
            DropdownButton(
                sortOption,
                onSelectItem = onSortOptionChange,
                items =
                    PelroTecSortOption.values().map { option ->
                        DropdownItemData(
                            key = option,
                            textId = option.labelResId,
                        )
                    },
            )
        }

        // Fixed 8dp gap between the sort row and the auto-follow row.
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.tag_list_auto_follow_label),
                color = InklColors.getOnTertiaryColor(MaterialTheme.colors),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The checked value comes straight from the parameter and the change handler is the
            // caller's own, so this header shows whatever value the caller last passed in.
            SwitchButton(
                checked = autoFollowingTags,
                onCheckedChange = onAutoFollowingTagsChange,
            )
        }
    }
}
