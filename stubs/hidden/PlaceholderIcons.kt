// Shared helper of the stand-ins for minified Compose material icon accessors (k0.*, l0.*, m0.*): which icon each
// names is hidden, so each draws one plain solid placeholder shape; icons that stand for two states of one control
// get different shapes so the states can be told apart.
package hidden

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

enum class PlaceholderShape { SQUARE, CIRCLE, TRIANGLE_UP, TRIANGLE_DOWN, DIAMOND, BAR }

fun placeholderIcon(name: String, shape: PlaceholderShape): ImageVector =
    ImageVector.Builder(name = name, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
        .addPath(pathData = PathData { shapePath(shape) }, fill = SolidColor(Color.Black))
        .build()

private fun PathBuilder.shapePath(shape: PlaceholderShape) {
    when (shape) {
        PlaceholderShape.SQUARE -> { moveTo(4f, 4f); lineTo(20f, 4f); lineTo(20f, 20f); lineTo(4f, 20f) }
        PlaceholderShape.CIRCLE -> {
            moveTo(4f, 12f)
            arcTo(8f, 8f, 0f, false, true, 20f, 12f)
            arcTo(8f, 8f, 0f, false, true, 4f, 12f)
        }
        PlaceholderShape.TRIANGLE_UP -> { moveTo(12f, 3f); lineTo(21f, 20f); lineTo(3f, 20f) }
        PlaceholderShape.TRIANGLE_DOWN -> { moveTo(3f, 4f); lineTo(21f, 4f); lineTo(12f, 21f) }
        PlaceholderShape.DIAMOND -> { moveTo(12f, 2f); lineTo(22f, 12f); lineTo(12f, 22f); lineTo(2f, 12f) }
        PlaceholderShape.BAR -> { moveTo(3f, 9f); lineTo(21f, 9f); lineTo(21f, 15f); lineTo(3f, 15f) }
    }
    close()
}
