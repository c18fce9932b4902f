/*
 * Holds the display text and optional icon for one row in a choice dialog.
 */
package app.ui.dialogs

import androidx.compose.ui.graphics.vector.ImageVector
import models.TextResource

open class ChoiceItem(
    val text: TextResource,
    val image: ImageVector?
)
