// Stand-ins for minified Compose colour members whose real colour is hidden: MaterialTheme.colors.c/e/j/l/n (material
// Colors) and Color.f(). Each member always gives its own plain placeholder colour (one per member, light and dark
// variant by Colors.isLight) picked only so that text stays readable on the backgrounds it is used with
// (e on c and n; l on c; f on j; j on c and n) and states can be told apart; none of them is the real colour.
package hidden

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Placeholder for colors.c (used as a background). */
fun Colors.c(): Color = if (isLight) Color(0xFFF2F2F2) else Color(0xFF121212)

val Colors.c: Color get() = c()

/** Placeholder for colors.e (used for text and tints on c and n). */
fun Colors.e(): Color = if (isLight) Color(0xFF111111) else Color(0xFFEEEEEE)

val Colors.e: Color get() = e()

/** Placeholder for colors.j (used as a fill behind Color.f() text, and for tints, borders and text on c and n). */
fun Colors.j(): Color = if (isLight) Color(0xFF00695C) else Color(0xFF00897B)

/** Placeholder for colors.l (used for text on c). */
fun Colors.l(): Color = if (isLight) Color(0xFF1B3A6B) else Color(0xFFB8CCF0)

/** Placeholder for colors.n (used as a menu/dialog background). */
fun Colors.n(): Color = if (isLight) Color(0xFFE3E8F0) else Color(0xFF263040)

/** Placeholder for Color.f() (fixed; used for text and tints on j). */
fun Color.Companion.f(): Color = Color(0xFFFFF8E1)
