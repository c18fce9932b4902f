/*
 * Supplies a tab whose content gets a screen model built from this tab's analytics arguments,
 * observes that model's state, and renders its sections resource through a resource container.
 * Loaded sections go to the pager content together with the model, and a retry calls the model's
 * refresh. The tab config is the companion's shared default at index 0.
 */
package sectionpager

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation6.AnalyticsArgs
import app.ui.composables.resourceContainer
import app.ui.screen.TabProvider
import models.TextResource
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import sectionpager2.SectionPagerContent

data class SectionPagerVoyagerTab(private val args: AnalyticsArgs) : TabProvider {

    @Composable
    override fun Screen.TabContent() {
        // The factory lambda passes the args held by this data class, so the model is created from
        // the same arguments the tab was built with.
        val screenModel = getScreenModel<SectionPagerScreenModel, SectionPagerScreenModel.Factory> { factory ->
            factory.create(args)
        }

        val state = screenModel.collectState()

        resourceContainer(
            resource = state.value.sectionsResource, modifier = Modifier.fillMaxSize(), onRetry = {screenModel.onRefresh()}) { sections ->
            SectionPagerContent(screenModel, sections)
        }
    }

    override val config: TabProvider.TabConfig = defaultTab

    companion object {
        /**
         * Held in the companion, so every instance's config refers to this one object.
         */
        val defaultTab = TabProvider.TabConfig(
            index = 0,
            title = TextResource.of(R.string.navigation_for_you),
            icon = l0.i0_2.a(j0.a_2.b_2.a)
        )
    }
}
