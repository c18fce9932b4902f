/*
 * Draws a follow toggle as an icon button that shows one of two icons depending on checked. On
 * click it reports the inverted flag through onCheckedChange and stores nothing itself.
 */
package evderex

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telridex.app.R
import hidden.*

@Composable
fun TagCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = { onCheckedChange(!checked) },
        modifier = modifier,
    ) {
        // Both branches use the same tint; only the icon and its spoken description change with
        // checked.
        if (checked) {
            Icon(
                imageVector = m0.c_2.a(j0.a_2.c_2.a),
                contentDescription = stringResource(R.string.following),
                tint = MaterialTheme.colors.j(),
            )
        }
        else  {
            Icon(
                imageVector = m0.a_2.a(j0.a_2.c_2.a),
                contentDescription = stringResource(R.string.not_following),
                tint = MaterialTheme.colors.j(),
            )
        }
    }
}
