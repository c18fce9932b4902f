/*
 * Renders a labelled flag row with a switch that passes each toggle to onValueChange.
 */
package app.featureflags.composables

import androidx.compose.runtime.Composable
import app.ui.composables.SwitchButton

@Composable
internal fun BooleanRow(
    title: String,
    value: Boolean,
    onValueChange: (Boolean) -> Unit,
) {
    FlagRow(title) {
        SwitchButton(value, onValueChange)
    }
}
