package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Both lambdas have empty bodies, so each emits nothing in its RowScope.
 */
object OrangePillButtonComposables {

    /**
     * Lambda 1
     */
    val orangePillButtonLambda1: @Composable RowScope.() -> Unit = {}
    
    /**
     * Lambda 2
     */
    val orangePillButtonLambda2: @Composable RowScope.() -> Unit = {}
}
