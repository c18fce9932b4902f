// Stand-in for the minified Compose material icon accessor k0.p_2 (which icon it names is hidden): a plain square placeholder.
package k0

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

object p_2 {
    private val placeholder: ImageVector by lazy {
        ImageVector.Builder(name = "k0.p_2", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
            .addPath(
                pathData = PathData {
                    moveTo(4f, 4f)
                    lineTo(20f, 4f)
                    lineTo(20f, 20f)
                    lineTo(4f, 20f)
                    close()
                },
                fill = SolidColor(Color.Black),
            )
            .build()
    }

    fun a(icons: Icons.Filled): ImageVector = placeholder
}
