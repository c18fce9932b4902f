// Stand-in for the minified Compose material icon accessor l0.v_2 (which icon it names is hidden): one plain solid placeholder shape.
package l0

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import hidden.PlaceholderShape
import hidden.placeholderIcon

object v_2 {
    private val placeholder: ImageVector by lazy { placeholderIcon("l0.v_2", PlaceholderShape.CIRCLE) }

    fun a(icons: Icons.Filled): ImageVector = placeholder
}
