package feature.explore.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import i0.f
import z.n

/**
 * Held in an object so every caller reuses one lambda instance.
 */
object ExploreVoyagerTabSingletons {
    // Content shown inside FadingVisibility on the explore voyager tab
    val voyagerTabContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        f(Modifier.n())
    }
}
