// Stand-in for the minified Compose material icon accessor k0.m_2 (which icon it names is hidden): a plain square placeholder.
package k0

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import hidden.PlaceholderShape
import hidden.placeholderIcon

object m_2 {
    private val placeholder: ImageVector by lazy { placeholderIcon("k0.m_2", PlaceholderShape.SQUARE) }

    fun a(icons: Icons.Filled): ImageVector = placeholder

    fun a(icons: j0.a_2.a_3): ImageVector = placeholder
}
