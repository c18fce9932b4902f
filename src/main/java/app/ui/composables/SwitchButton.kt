/*
 * Wraps the Material Switch as a stateless control: the caller holds the checked value and
 * receives each toggle through onCheckedChange, while the colors are fixed here.
 */
package app.ui.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.InklGreyLight as GreyLight
import app.ui.theme.OrangeLight
import hidden.*

@Composable
fun SwitchButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the thumb colors and the unchecked track are overridden, and the checked track keeps
    // its SwitchDefaults value. An uncheckedTrackAlpha of 1.0f draws the unchecked track fully
    // opaque.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = MaterialTheme.colors.j(),
            uncheckedThumbColor = Color.OrangeLight,
            uncheckedTrackColor = Color.GreyLight,
            uncheckedTrackAlpha = 1.0f
        )

    )
}
