package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.telridex.app.R
import i0.s0_2
import i0.w0_2

/**
 * Shared top bar lambdas. The first two have empty bodies and emit nothing. The third resolves
 * R.string.back as a label and passes it, with a tint, to s0_2.b.
 */
object InklTopAppBarComposables {

    /**
     * Lambda 1
     */
    val topAppBarLambda1: @Composable (d1.h_2) -> Unit = { it ->
    }
    
    /**
     * Lambda 2
     */
    val topAppBarLambda2: @Composable RowScope.() -> Unit = { }
    
    /**
     * Lambda 3: back navigation icon
     */
    val topAppBarLambda3: @Composable () -> Unit = {
                            s0_2.b(
                                k0.a_2.a(j0.a_2.a_3.a),
                                b2.e_2.a(
                                    R.string.back
                                ),
                                tint = w0_2.a.a().e()
                            )
                    }
}
