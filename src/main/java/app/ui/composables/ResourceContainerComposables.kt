/*
 * Provides a no-argument composable lambda with an empty body that emits nothing.
 */
package app.ui.composables

import androidx.compose.runtime.Composable

object ResourceContainerComposables {

    /**
     * Lambda 1
     */
    val emptyContent: @Composable () -> Unit = {}
}
