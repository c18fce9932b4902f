/*
 * Opens the filter details screen for a chosen menu item by passing the item and the analytics
 * context through the screen's Args to the ScreenNavigator.
 */
package app.filter.action

import app.launch.ScreenNavigator
import app.news.filter.MenuItem
import app.navigation6.AnalyticsContext
import ui.FilterDetailsVoyagerScreen

class FilterNavigator(private val navigate: ScreenNavigator) {

    suspend fun open(filter: MenuItem, analyticsContext: AnalyticsContext) {
        navigate.navigate(FilterDetailsVoyagerScreen(FilterDetailsVoyagerScreen.Args(filter, analyticsContext)))
    }
}
