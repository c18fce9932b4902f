package app.featureflags.composables

import androidx.compose.runtime.Composable
import app.ui.composables.switchButton

/**
 * The switch only reports the requested state. The caller must pass it back in as checked for the
 * row to change.
 */
@Composable
internal fun BooleanRow(
    label: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    FlagRow(label) {
        switchButton(checked, onToggle)
    }
}
