/*
 * Renders a screen listing the entries of one filter menu item, with each row switchable between
 * enabled and disabled. Content gets a screen model built from Args through a factory, collects
 * its state, and draws a top bar with the filter name and a tri-state switch, then the rows inside
 * a loading container. Each row's status is looked up in the state's torvaRix map by publisher and
 * section pair. Toggles for the whole filter and for single rows go to the screen model, which
 * produces the next state.
 */
package ui

import app.navigation6.AnalyticsContext
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import app.ui.composables.AppTopAppBar as InklTopAppBar
import app.ui.composables.resourceContainer
import filter.ToggleState as EnabledState
import news.filters.ui.FilterRow as filterRow
import news.filters.ui.TriStateSwitch as filterSwitch
import kotlinx.parcelize.Parcelize
import app.news.filter.MenuItem
import core.resource.Resource
import app.ui.screen.Screen
import app.ui.theme.onTertiary
import app.ui.theme.tertiary
import java.io.Serializable
import hidden.*

data class FilterDetailsVoyagerScreen(
    private val args: Args,
) : Screen() {
    @Composable
    override fun Content() {
        // The factory receives this screen's args, so the model is built for the filter passed in
        // Args.
        val screenModel = getScreenModel<FilterDetailsScreenModel, FilterDetailsScreenModel.Factory> { factory ->
            factory.create(args = args)
        }

        // State is read through a delegate, so each new state recomposes everything below.
        val state by screenModel.collectState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.c()),
        ) {
            // A null filter puts an empty name into the title string instead of failing.
            val title = state.filter?.name ?: ""
            // The switch appears only once loadingStatus is Resource.Success, while the 12dp
            // spacer is always added.
            InklTopAppBar(
                title = stringResource(R.string.section_filter_item_activity_title, title),
                actions = {
                    if (state.loadingStatus is Resource.Success) filterSwitch(state.filterEnabled, {
                        // Only the switch's new value is passed on, and the rows' enabled values
                        // arrive in a later state.
                        screenModel.toggleFilter(it)
                    })
                    Spacer(modifier = Modifier.width(12.dp))
                },
            )
            // The list is handed over as content, and resourceContainer decides from loadingStatus
            // what is shown.
            resourceContainer(
                resource = state.loadingStatus,
                modifier = Modifier.fillMaxSize(),
                content = {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // The list builds one row per entry of filterItems, lazily.
                        items(state.filterItems) { details ->
                            // The screen's own filter supplies one half of the key, the row item the other
                            val publisher = (state.filter as? MenuItem.PublisherItem ?: (details as MenuItem.PublisherItem)).publisher
                            // If the filter is a PublisherItem, the publisher comes from it and
                            // the section from the row, which must be a SectionItem; the roles
                            // swap when the filter is a SectionItem.
                            val section = (state.filter as? MenuItem.SectionItem ?: (details as MenuItem.SectionItem)).section
                            // A publisher/section pair with no entry in torvaRix shows as
                            // disabled.
                            val isToggled = state.torvaRix[publisher to section] ?: false
                            // Tapping the row and changing its switch both request the inverse of
                            // isToggled for details.id, so they act the same; only section rows
                            // get a tinted icon.
                            filterRow(
                                image = details.icon,
                                title = details.name,
                                enabledState = if (isToggled) EnabledState.Enabled else EnabledState.Disabled,
                                onStateChange = { screenModel.toggleItem(details.id, !isToggled) },
                                onClick = { screenModel.toggleItem(details.id, !isToggled) },
                                partiallyEnabledTitleRes = R.string.enabled_for_some_publishers,
                                modifier = Modifier.fillMaxWidth(),
                                leadingImageColorFilter = if (details is MenuItem.SectionItem) ColorFilter.tint(MaterialTheme.colors.onTertiary) else null,
                            )
                            // A divider follows every row, including the last.
                            Divider(color = MaterialTheme.colors.tertiary)
                        }
                    }
                },
            )
        }
    }

    // Args is both Parcelable, through Parcelize, and Serializable.
    @Parcelize
    data class Args(val filterDetails: MenuItem, val analyticsContext: AnalyticsContext) : Parcelable, Serializable
}
