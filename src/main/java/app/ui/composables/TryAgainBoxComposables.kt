package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.telridex.app.R
import i0.r2_2

/**
 * Passes the R.string.try_again text, resolved through b2.e_2.a, to r2_2.c.
 */
object TryAgainBoxComposables {

    /**
     * Lambda 1
     */
    val tryAgainBoxLambda1: @Composable RowScope.() -> Unit = {
                r2_2.c(b2.e_2.a(
                    R.string.try_again
                ))
        }
}
