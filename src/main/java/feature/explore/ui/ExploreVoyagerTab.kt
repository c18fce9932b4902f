/*
 * Renders the explore tab by building a screen model from the analytics args and collecting its
 * state. Content is wrapped in a resource container that handles the shelves' non-loaded states
 * and offers a retry. Once shelves are available, a collapsing scaffold puts a search field in the
 * top bar and crossfades between shelf content and a search result list, based on the state's
 * screen mode. A thin progress bar overlays both while search results load.
 */
package feature.explore.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telridex.app.R
import app.article.buttons.ArticleLazyListContainer
import app.explore.shelf.ExploreContent
import app.navigation6.AnalyticsArgs
import models.TextResource
import app.ui.composables.AppTopBar
import app.ui.composables.CollapsingScaffold
import app.ui.composables.FadingVisibility
import app.ui.composables.ResourceContainer
import app.ui.composables.SearchBar as SearchField
import app.ui.screen.TabProvider
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import core.resource.Resource

data class ExploreVoyagerTab(private val args: AnalyticsArgs) : TabProvider {

    /**
     * Points at the same companion instance that getDefaultTab returns, so both report index 2,
     * the explore title and the search icon.
     */
    override val config: TabProvider.TabConfig = defaultTab

    @Composable
    override fun Screen.TabContent() {
        // The factory lambda passes this tab's args to create, so the model is built with them.
        val screenModel = getScreenModel<ExploreScreenModel, ExploreScreenModel.Factory> { it.create(args) }
        // Delegating with by re-runs this composable whenever the model emits a new state.
        val state by screenModel.collectState()
        // The trailing lambda runs only with loaded shelves; retry calls refreshData with false.
        ResourceContainer(
            resource = state.exploreShelves,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
            onTryAgain = { screenModel.refreshData(false) },
        ) { shelves ->
            CollapsingScaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { scrollBehavior ->
                    AppTopBar(
                        centerTitle = false,
                        scrollBehavior = scrollBehavior,
                    ) { modifier ->
                        SearchField(
                            screenModel::onSearch,
                            modifier,
                            state.searchQuery,
                            stringResource(R.string.search_inkl),
                        )
                    }
                },
            ) {
                // The Box stacks the progress indicator, declared after the Crossfade, on top of
                // whichever view is showing.
                Box(modifier = Modifier.fillMaxSize()) {
                    Crossfade(targetState = state.screenState) { screenState ->
                        when (screenState) {
                            ExploreState.ScreenState.EXPLORE -> ExploreContent(
                                screenModel = screenModel,
                                shelves = shelves,
                            )
                            // The scroll state comes from model state rather than a local
                            // remember, so the list position persists when the crossfade removes
                            // and later restores this list.
                            ExploreState.ScreenState.SEARCH -> ArticleLazyListContainer(
                                articleFlowResource = state.searchResults,
                                delegate = screenModel.articleDelegate,
                                onClick = screenModel::openSearchResult,
                                lazyListState = state.searchScrollState,
                            )
                        }
                    }
                    // Shown while search results are loading
                    FadingVisibility(state.searchResults is Resource.Loading) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }

    companion object {
        private val defaultTab = TabProvider.TabConfig(
            index = 2,
            title = TextResource.fromStringRes(R.string.explore),
            icon = Icons.Filled.Search,
        )

        /**
         * Lets callers read the tab config without an instance or args.
         */
        fun getDefaultTab() = defaultTab
    }
}
