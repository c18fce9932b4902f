/*
 * Renders a string flag row: a button showing the current text opens an editor, and a switch turns
 * the flag on or off. The editor is not drawn here; a StringEditorState goes to flagUpdated, with
 * shown = true to open it and shown = false to close it. Saving from the editor reports
 * StringFlag.Enabled with the new text, and the switch reports Enabled(null) or Disabled.
 */
package app.featureflags.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.featureflags.StringFlag
import app.ui.composables.SwitchButton
import app.ui.dialogs.StringEditorState
import app.ui.theme.Spacing
import hidden.*

@Composable
internal fun StringFlagRow(
    title: String,
    value: StringFlag,
    onValueChange: (StringFlag) -> Unit,
    flagUpdated: (StringEditorState) -> Unit,
) {
    // Remembered so the same dismiss lambda is reused across recompositions until
    // flagUpdated changes.
    val onDismiss = remember(flagUpdated) { { flagUpdated(StringEditorState(shown = false)) } }
    FlagRow(label = title) {
        // Only an enabled flag can be edited, so this one check sets both the button's enabled
        // state and the switch position.
        val isEnabled = value is StringFlag.Enabled

        // The remember keys include value, so a click opens the editor with the current text and
        // not a stale one.
        Button(
            onClick =
                remember(flagUpdated, title, value, onDismiss, onValueChange) {
                    {
                        // On save the new text is reported before the editor is closed.
                        flagUpdated(
                            StringEditorState(
                                shown = true,
                                title = title,
                                value = value.value,
                                onDismiss = onDismiss,
                                onSave = { value ->
                                    onValueChange(StringFlag.Enabled(value))
                                    onDismiss()
                                },
                            ),
                        )
                    }
                },
            modifier = Modifier.width(96.dp),
            enabled = isEnabled,
            contentPadding = PaddingValues(Spacing.small),
        ) {
            Image(
                imageVector = k0.m_2.a(Icons.Default),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.f()),
            )
            Spacer(modifier = Modifier.width(Spacing.small))
            // Weight 1f fills the rest of the 96dp button; a null value is shown as the text null.
            Text(
                text = value.value.toString(),
                modifier = Modifier.weight(1f),
                color = Color.f(),
                overflow = TextOverflow.b(),
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Switching on starts from Enabled(null), which drops any earlier text; switching off
        // gives Disabled.
        SwitchButton(
            isEnabled,
            remember(onValueChange) {
                { enabled: Boolean ->
                    onValueChange(if (enabled) StringFlag.Enabled(null) else StringFlag.Disabled)
                }
            },
        )
    }
}
