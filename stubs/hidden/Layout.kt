// Stand-ins for minified layout members whose real arrangement/alignment is hidden: Arrangement.b/e and
// Alignment.g/d. Each is a fixed placeholder, the plain default of where it is used (Row: start arrangement,
// top alignment; Box: top-start), so the layout still works; none of them is the real choice.
package hidden

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

fun Arrangement.b(): Arrangement.Horizontal = Start

fun Arrangement.e(): Arrangement.Horizontal = Start

fun Alignment.Companion.g(): Alignment.Vertical = Top

val Alignment.Companion.d: Alignment get() = TopStart
