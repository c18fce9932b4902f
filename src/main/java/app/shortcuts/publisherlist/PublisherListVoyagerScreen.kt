/*
 * Shows the publisher list as a full screen: Content gets the screen model from its Hilt factory
 * with the analytics arguments, then wraps the shared list content in a Scaffold.
 */
package app.shortcuts.publisherlist

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.hilt.getScreenModel
import app.ui.screen.Screen
import app.navigation6.AnalyticsArgs
import app.shortcuts.publisherlist.PublisherListSingletons
import shortcuts.sources.ui.PublisherListContent

data class PublisherListVoyagerScreen(private val args: AnalyticsArgs) : Screen() {

    @Composable
    override fun Content() {

        val model = getScreenModel<PublisherListScreenModel, PublisherListScreenModel.PublisherListScreenModelFactory> { it.createScreenModel(args) }

        Scaffold(
            topBar = { PublisherListSingletons.sourcesTopBar() }
        ) { contentPadding ->
            PublisherListContent(model, modifier = Modifier.padding(contentPadding))
        }
    }
}
