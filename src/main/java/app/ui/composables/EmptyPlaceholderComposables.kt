package app.ui.composables

import androidx.compose.runtime.Composable

/**
 * Holds one shared composable lambda whose body is empty, so it emits nothing.
 */
object EmptyPlaceholderComposables {

    /**
     * Lambda 1
     */
    val emptyPlaceholder: @Composable (z.r_2.() -> Unit) = {}
}
