// Stand-in for the minified Compose layout modifier z.o (Modifier.o(dp); which modifier it is stays hidden): a fixed
// placeholder that adds nothing, so the element keeps its own size and still lays out.
package z

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun Modifier.o(value: Dp): Modifier = this
