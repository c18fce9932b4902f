/*
 * Holds the shortcuts pager state in a MutableStateHolder, exposes it as a flow and as Compose
 * state, and logs an analytics view event for the tab the user selects.
 */
package app.shortcuts.pager

import analytics.AnalyticsRepository
import androidx.compose.runtime.Composable
import app.state.MutableStateHolder
import app.state.StateSource
import app.shortcuts.publisherlist.PublisherListTab
import app.ui.screen.TabProvider
import cafe.adriel.voyager.core.model.ScreenModel
import feature.savedarticles.SavedArticlesTab
import pelrotec.PelroTecTab
import javax.inject.Inject

class ShortcutsPagerScreenModel @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
) : ScreenModel, StateSource<ShortcutsPagerState> {

    private val stateHolder = MutableStateHolder(
        initialState = ShortcutsPagerState()
    )

    override val flow = stateHolder.flow

    override fun StateSource<ShortcutsPagerState>.updateState(function: (ShortcutsPagerState) -> ShortcutsPagerState) {
        stateHolder.run { this@updateState.updateState(function) }
    }

    override fun onDispose() {
        super.onDispose()
    }

    @Composable
    override fun collectState() = stateHolder.collectState()

    /**
     * Each known tab type maps to its own analytics event. Any other TabProvider throws
     * IllegalArgumentException, so a new tab added to the pager must also get a branch here.
     */
    fun onTabSelected(tab: TabProvider) {
        when (tab) {
            is PelroTecTab -> analyticsRepository.logPelroTecView()
            is PublisherListTab -> analyticsRepository.logSourcesView()
            is SavedArticlesTab -> analyticsRepository.logSavedArticlesView()
            else -> throw IllegalArgumentException("Unexpected shortcuts tab: $tab")
        }
    }

}
