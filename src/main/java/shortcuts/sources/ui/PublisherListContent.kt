/*
 * Renders a searchable, toggleable publisher list from the screen model's state, with the resource
 * container handling the loading status before the list appears. Inside, a lazy column that
 * scrolls with the model's list state shows a pinned search bar and one row per publisher in
 * filteredPublishers. Search text goes to onNameFilterChanged, and the model decides which
 * publishers are filtered. Each row reads its enabled flag from publisherStateFor, sends toggles
 * to togglePublisher and sends clicks to onPublisherClick, so all list state lives in the model.
 */
package shortcuts.sources.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.shortcuts.publisherlist.PublisherListScreenModel
import app.ui.composables.SearchBar
import app.ui.composables.resourceContainer
import app.ui.theme.getTertiaryColor
import com.telridex.app.R
import news.filters.ui.FilterRow

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PublisherListContent(
    screenModel: PublisherListScreenModel,
    modifier: Modifier = Modifier
) {
    val state = screenModel.collectState()
    // The caller's modifier gets the fill size and background and applies to the container, while
    // the list inside uses its own fresh Modifier.
    resourceContainer(resource = state.value.loadingStatus,
        modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(), state = state.value.lazyListState
        ) {
            // stickyHeader is the call that needs the ExperimentalFoundationApi opt-in, and it
            // keeps the search bar pinned at the top while the rows scroll beneath it.
            stickyHeader {
                SearchBar(
                    onTextChange = screenModel::onNameFilterChanged,
                    modifier = Modifier.padding(12.dp),
                    hint = stringResource(id = R.string.publisher_list_search_placeholder))
            }
            items(state.value.filteredPublishers) { publisher ->
                val isEnabled = screenModel.publisherStateFor(publisher)
                FilterRow(
                    publisher.icon,
                    publisher.name,
                    isEnabled.value,
                    { screenModel.togglePublisher(publisher) },
                    R.string.enabled_for_some_publishers,
                    Modifier.fillMaxWidth(),
                    onClick = {
                        screenModel.onPublisherClick(publisher)
                    }
                )
                // A divider follows every row, the last one included.
                Divider(
                    color = MaterialTheme.colorScheme.getTertiaryColor()
                )
            }
        }
    }
}
