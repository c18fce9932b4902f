/*
 * Wraps the Material Button with 24 dp rounded corners, showing the given text as its only label.
 */
package app.ui.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import z.o

@Composable
fun RoundedOrangeButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and o(48.dp) is chained after it with then.
    Button(
        onClick = onClick,
        modifier = modifier
            .then(Modifier.o(48.dp)),
        shape = RoundedCornerShape(24.dp)
    ) {
        Text(
            text = text,
        )
    }
}
