// Stand-ins for minified material Typography members whose real text style is hidden: MaterialTheme.typography.a
// and .h. Each gives a fixed plain placeholder style (only a readable size, one per member), not the real style.
package hidden

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** Placeholder for typography.a. */
fun Typography.a(): TextStyle = TextStyle(fontSize = 16.sp)

val Typography.a: TextStyle get() = a()

/** Placeholder for typography.h. */
fun Typography.h(): TextStyle = TextStyle(fontSize = 18.sp)
