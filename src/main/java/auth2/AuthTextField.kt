/*
 * Renders a single-line Material text field with centred text that is bound to a
 * MutableState<String> owned by the caller. Each edit writes straight back into that state, so the
 * caller reads the typed text from it and recomposition shows the new value. The given font size
 * applies to both the entered text and the placeholder hint. The hint colour is used for both the
 * placeholder and the unfocused underline, while the background stays transparent.
 */
package auth2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.ui.theme.InklGreyMedium as hintColor

@Composable
internal fun AuthTextField(
    state: MutableState<String>,
    hint: String,
    keyboardType: KeyboardType,
    fontSize: TextUnit,
    modifier: Modifier,
) {
    val value = state.value
    // Copies the ambient text style so its other settings are kept and only the size and alignment
    // change.
    val textStyle = LocalTextStyle.current.copy(
        fontSize = fontSize,
        textAlign = TextAlign.Center,
    )

    TextField(
        value = value,
        onValueChange = { state.value = it },
        modifier = modifier,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = hint,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(fontSize = fontSize),
            )
        },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.Transparent,
            unfocusedIndicatorColor = Color.hintColor,
            placeholderColor = Color.hintColor,
        ),
    )
}
