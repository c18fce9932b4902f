/*
 * Holds a shared lazy-list item block that adds only blank vertical space.
 */
package evderex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

 internal object PelroTecListLambdas {

    /**
     * A single stored lambda shared by every caller, drawing a fixed 96 dp spacer.
     */
    val listItemLambda : @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(96.dp))
    }
}
