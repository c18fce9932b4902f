package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telridex.app.R
import hidden.*

/**
 * Shared top bar lambdas. The first two have empty bodies and emit nothing. The third resolves
 * R.string.back as a label and passes it, with a tint, to Icon.
 */
object InklTopAppBarComposables {

    /**
     * Lambda 1
     */
    val emptyNavigationContent: @Composable (Modifier) -> Unit = { it ->
    }
    
    /**
     * Lambda 2
     */
    val emptyActions: @Composable RowScope.() -> Unit = { }
    
    /**
     * Lambda 3: back navigation icon
     */
    val backNavigationIcon: @Composable () -> Unit = {
                            Icon(
                                k0.a_2.a(j0.a_2.a_3.a),
                                stringResource(
                                    R.string.back
                                ),
                                tint = MaterialTheme.colors.e()
                            )
                    }
}
