/*
 * Shows a tag search screen. A search bar in the top bar sends each text change to a screen model.
 * The model's state holds the results as a resource that wraps a flow of paged tags. The body
 * shows one of three views: a spinner while the first page loads, an empty placeholder when no
 * tags came back, or a scrolling list of tag rows with a load-state footer. Row clicks and tag
 * actions go back to the same screen model.
 */
package app.tagsearch2

import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.navigation6.AnalyticsContext
import models.TextResource
import app.ui.composables.AppTopBar
import app.ui.composables.EmptyPlaceholder
import app.ui.composables.LoadStateLoadingPlaceholder
import app.ui.composables.SearchBar
import app.ui.composables.resourceContainer
import app.ui.screen.Screen
import tagmodel.Tag
import evderex.TagRow
import cafe.adriel.voyager.hilt.getScreenModel
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import com.telridex.app.R

class TagSearchVoyagerScreen(
    private val args: Args,
) : Screen() {

    @Composable
    override fun Content() {
        // The factory lambda passes this screen's Args to the Hilt factory, so the model is
        // created with the analytics context the screen was opened with.
        val screenModel: TagSearchScreenModel =
            getScreenModel<TagSearchScreenModel, TagSearchScreenModel.Factory> { factory ->
                factory.create(args)
            }
        // State is read through a delegate, so each new state the model emits recomposes the
        // scaffold and the results below it.
        val state by screenModel.collectState()

        Scaffold(
            topBar = {
                AppTopBar(
                    titleContent = { modifier ->
                        SearchBar(
                            hint = stringResource(R.string.search_topics),
                            onTextChange = screenModel::onSearchQueryChange,
                            modifier = modifier,
                        )
                    }
                )
            }
        ) { paddingValues ->
            resourceContainer(
                resource = state.searchResults,
                modifier = Modifier.padding(paddingValues),
                content = { tagsFlow: Flow<PagingData<Tag>> ->
                    val pagingItems = tagsFlow.collectAsLazyPagingItems()
                    if (pagingItems.itemCount == 0 && pagingItems.loadState.refresh is LoadState.Loading) {
                        // itemCount is also 0 before the first page arrives, so a spinner shows
                        // until paging delivers it.
                        CircularProgressIndicator()
                    } else if (pagingItems.itemCount == 0) {
                        // This branch is reached whenever the item count is zero and the refresh
                        // is not in the Loading state, which covers a finished query with no
                        // matches.
                        EmptyPlaceholder(
                            icon = R.drawable.paper_looking_through,
                            heading = stringResource(R.string.empty_state_tag_search_heading),
                            message = stringResource(R.string.empty_state_tag_search_message)
                        )
                    } else {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            // Reading pagingItems[index] also tells paging which position is being
                            // shown, which lets it load the next page as the user scrolls. A null
                            // slot renders no row.
                            items(count = pagingItems.itemCount) { index ->
                                pagingItems[index]?.also {
                                    TagRow(
                                        tag = it,
                                        delegate = screenModel.tagDelegate,
                                        onTagClick = screenModel::onTagClick,
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                }
                            }
                            // Footer showing the paging load state, with an error text when loading more fails
                            item {
                                // This footer is always the last item, even when every page has
                                // loaded. The placeholder itself decides from loadState what, if
                                // anything, to draw.
                                LoadStateLoadingPlaceholder(
                                    loadState = pagingItems.loadState,
                                    loadingFailedText = TextResource.stringResource(
                                        id = R.string.load_more_articles_fail
                                    ),
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    @Parcelize
    data class Args(
        val analyticsContext: AnalyticsContext,
    ) : Parcelable, Serializable
}
