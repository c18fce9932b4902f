/*
 * Supplies a ColumnScope composable lambda whose body is empty, so it emits nothing.
 */
package app.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object EmptyPlaceholderComposables {

    /**
     * Lambda 1
     */
    val emptyPlaceholder: @Composable (ColumnScope.() -> Unit) = {}
}
