// Stand-in for the minified Compose material icon accessor m0.c_2 (which icon it names is hidden): one plain solid placeholder shape.
package m0

import androidx.compose.ui.graphics.vector.ImageVector
import hidden.PlaceholderShape
import hidden.placeholderIcon

object c_2 {
    private val placeholder: ImageVector by lazy { placeholderIcon("m0.c_2", PlaceholderShape.CIRCLE) }

    fun a(icons: j0.a_2.c_2): ImageVector = placeholder
}
