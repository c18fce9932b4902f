/*
 * Provides two RowScope composable lambdas with empty bodies, usable where a row slot must emit
 * nothing.
 */
package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object OrangePillButtonComposables {

    /**
     * Lambda 1
     */
    val emptyLeading: @Composable RowScope.() -> Unit = {}
    
    /**
     * Lambda 2
     */
    val emptyTrailing: @Composable RowScope.() -> Unit = {}
}
