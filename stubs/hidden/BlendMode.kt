// Stand-in for the minified BlendMode.y whose real blend mode is hidden: a fixed placeholder, SrcOver (the plain
// default of drawing), so the overlay still draws.
package hidden

import androidx.compose.ui.graphics.BlendMode

val BlendMode.Companion.y: BlendMode get() = SrcOver
