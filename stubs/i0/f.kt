// Stand-in for the minified Compose material composable i0.f (f(modifier); which component it is stays hidden):
// a plain placeholder that shows one solid grey square, visible on light and dark backgrounds.
package i0

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun f(modifier: Modifier) {
    Box(modifier.size(24.dp).background(Color(0xFF808080)))
}
