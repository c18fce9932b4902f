/*
 * Shows a three-state ToggleState on a two-state Material Switch. Enabled and PartiallyEnabled
 * both draw as checked and differ only in thumb color, while Disabled draws unchecked. Taps report
 * only Enabled or Disabled, never PartiallyEnabled.
 */
package news.filters.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import filter.ToggleState

import app.ui.theme.InklGreyLight as inklGreyLight
import app.ui.theme.InklGreyMedium as inklGreyMedium

@Composable
fun TriStateSwitch(
    state: ToggleState,
    onStateChange: (ToggleState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Partially enabled counts as on, so tapping it unchecks the switch and emits Disabled.
    val checked = state != ToggleState.Disabled
    val colors = SwitchDefaults.colors(
        // A partially enabled state shows as checked with a grey thumb
        checkedThumbColor = run {
            if (state == ToggleState.Enabled) {
                MaterialTheme.colors.primary
            } else {
                Color.inklGreyLight
            }
        },
        checkedTrackColor = MaterialTheme.colors.primary,
        uncheckedThumbColor = Color.inklGreyLight,
        uncheckedTrackColor = Color.inklGreyMedium,
        uncheckedTrackAlpha = 1f
    )
    // The Switch is controlled: it shows the passed state and only requests a change, so it stays
    // as drawn until the caller passes a new state.
    Switch(
        checked = checked,
        onCheckedChange = { isChecked ->
            onStateChange(
                if (isChecked) ToggleState.Enabled else ToggleState.Disabled
            )
        },
        modifier = modifier,
        colors = colors
    )
}
