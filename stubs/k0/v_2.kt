// Stand-in for the minified Compose material icon accessor k0.v_2 (which icon it names is hidden): one plain solid placeholder shape.
package k0

import androidx.compose.ui.graphics.vector.ImageVector
import hidden.PlaceholderShape
import hidden.placeholderIcon

object v_2 {
    private val placeholder: ImageVector by lazy { placeholderIcon("k0.v_2", PlaceholderShape.DIAMOND) }

    fun a(icons: j0.a_2.a_3): ImageVector = placeholder
}
