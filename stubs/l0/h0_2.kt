// Stand-in for the minified Compose material icon accessor l0.h0_2 (which icon it names is hidden): one plain solid placeholder shape.
package l0

import androidx.compose.ui.graphics.vector.ImageVector
import hidden.PlaceholderShape
import hidden.placeholderIcon

object h0_2 {
    private val placeholder: ImageVector by lazy { placeholderIcon("l0.h0_2", PlaceholderShape.CIRCLE) }

    fun a(icons: j0.a_2.b_2): ImageVector = placeholder
}
