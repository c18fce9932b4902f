// Stand-in for the minified Compose material icon accessor m0.a_2 (which icon it names is hidden): one plain solid placeholder shape.
package m0

import androidx.compose.ui.graphics.vector.ImageVector
import hidden.PlaceholderShape
import hidden.placeholderIcon

object a_2 {
    private val placeholder: ImageVector by lazy { placeholderIcon("m0.a_2", PlaceholderShape.DIAMOND) }

    fun a(icons: j0.a_2.c_2): ImageVector = placeholder
}
