/*
 * Holds a shared lazy-list item lambda that emits a spacer as tall as the navigation bar inset.
 * This lets the last rows of a list scroll above the system bar.
 */
package app.article.buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ArticleLazyListComposables {

    val listItemPlaceholder: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
