/*
 * Presents the publisher list as a tab: its config fixes the position, title and icon, and the tab
 * body renders the shared list content.
 */
package app.shortcuts.publisherlist

import androidx.compose.runtime.Composable
import app.ui.screen.TabProvider
import app.ui.screen.TabProvider.TabConfig
import app.navigation6.AnalyticsArgs
import models.TextResource
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import shortcuts.sources.ui.PublisherListContent
import com.telridex.app.R

data class PublisherListTab(private val args: AnalyticsArgs) : TabProvider {

    override val config = TabConfig(
        index = 1,
        title = TextResource.fromStringRes(R.string.sources),
        icon = k0.r_2.a(j0.a_2.a_3.a)
    )

    @Composable
    override fun Screen.TabContent() {
        // The factory lambda hands args to createScreenModel, because the model needs them at
        // construction.
        PublisherListContent(getScreenModel<PublisherListScreenModel, PublisherListScreenModel.PublisherListScreenModelFactory> { it.createScreenModel(args) })
    }
}
