package feature.explore.ui

import androidx.compose.runtime.Composable
import d1.h_2
import i0.f
import u.g_2
import z.n

/**
 * Held in an object so every caller reuses one lambda instance.
 */
object ExploreVoyagerTabSingletons {
    // Content shown inside FadingVisibility on the explore voyager tab
    val voyagerTabContent: @Composable g_2.() -> Unit = {
        f(h_2.n())
    }
}
