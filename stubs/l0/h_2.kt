// Stand-in for the minified Compose material icon accessor l0.h_2 (which icon it names is hidden): a plain square placeholder.
package l0

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import hidden.PlaceholderShape
import hidden.placeholderIcon

object h_2 {
    private val placeholder: ImageVector by lazy { placeholderIcon("l0.h_2", PlaceholderShape.SQUARE) }

    fun a(icons: Icons.Filled): ImageVector = placeholder
}
