// Stand-in for the minified Compose material icon accessor k0.o_2 (which icon it names is hidden): one plain solid placeholder shape.
package k0

import androidx.compose.ui.graphics.vector.ImageVector
import hidden.PlaceholderShape
import hidden.placeholderIcon

object o_2 {
    private val placeholder: ImageVector by lazy { placeholderIcon("k0.o_2", PlaceholderShape.BAR) }

    fun a(icons: j0.a_2.a_3): ImageVector = placeholder
}
