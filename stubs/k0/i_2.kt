// Stand-in for the minified Compose material icon accessor k0.i_2 (which icon it names is hidden): one plain solid placeholder shape.
package k0

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import hidden.PlaceholderShape
import hidden.placeholderIcon

object i_2 {
    private val placeholder: ImageVector by lazy { placeholderIcon("k0.i_2", PlaceholderShape.DIAMOND) }

    fun a(icons: Icons.Filled): ImageVector = placeholder
}
