// Stand-in for the minified Compose layout modifier z.n (Modifier.n(); which modifier it is stays hidden): a fixed
// placeholder that adds nothing, so the element keeps its own size and still lays out.
package z

import androidx.compose.ui.Modifier

fun Modifier.n(): Modifier = this
