// Stand-in for the minified Compose size-modifier holder z.d1_2 (d1_2.l(modifier, fraction, mask, marker) is a fill
// modifier with its defaults; which one stays hidden): a fixed placeholder that hands the modifier back unchanged.
package z

import androidx.compose.ui.Modifier

object d1_2 {
    fun l(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier = modifier
}
