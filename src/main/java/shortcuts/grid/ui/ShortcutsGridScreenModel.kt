/*
 * Holds the shortcuts grid state in a MutableStateHolder, publishes it as a StateFlow, and turns
 * tile clicks into use-case calls. The constructor's analytics context is written into the state
 * once, in init. Each click later reads it back from the current state and hands it to the use
 * case for that tile. The Factory lets the tab build a model with its own args.
 */
package shortcuts.grid.ui

import app.navigation6.AnalyticsArgs
import app.state.MutableStateHolder
import app.state.StateSource
import models.TextResource
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.telridex.app.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.menu.MenuItem as ShortcutTile
import shortcuts.grid.usecases.UseCases

class ShortcutsGridScreenModel(
    args: AnalyticsArgs,
    private val useCases: UseCases,
) : ScreenModel, StateSource<ShortcutsGridState> {

    /**
     * Only store for this screen's state: flow and getCurrentState read it, updateState writes it.
     */
    private val stateHolder = MutableStateHolder(ShortcutsGridState())

    init {
        // Runs during construction, so the analytics args are in state before onTileClick can read
        // them.
        updateState { it.withArgs(args.analyticsContext.toAnalyticsArgs()) }
    }

    override val flow: StateFlow<ShortcutsGridState>
        get() = stateHolder.flow

    /**
     * JVM callers see this as stateNow. It returns a snapshot of the flow's value at call time.
     */
    @JvmName("stateNow")
    fun getCurrentState() = stateHolder.flow.value

    fun onTileClick(tile: ShortcutTile) {
        // Each click gets its own coroutine in screenModelScope, so the work stops when that scope
        // is cancelled.
        screenModelScope.launch {
            // Every branch reads the analytics context when the coroutine runs, not when the click
            // arrived.
            when (tile) {
                ShortcutTile.FollowedTopics -> useCases.openPelroTecScreen(getCurrentState().analyticsArgs.analyticsContext)
                ShortcutTile.SavedArticles -> useCases.savedArticlesOpener.showSavedArticles(getCurrentState().analyticsArgs.analyticsContext)
                ShortcutTile.Sources -> useCases.openPublisherList.open(getCurrentState().analyticsArgs.analyticsContext)
                ShortcutTile.PribeZaSettings -> useCases.articleNavigator.openArticle(null, getCurrentState().analyticsArgs.analyticsContext)
                ShortcutTile.ReadingHistory -> useCases.openReadingHistory(getCurrentState().analyticsArgs.analyticsContext)
                ShortcutTile.FollowedAuthors -> useCases.snackbarUseCase.showSnackbar(TextResource.Resource(R.string.not_implemented))
            }
        }
    }

    // Applies a transformation to the held state.
    override fun StateSource<ShortcutsGridState>.updateState(function: (ShortcutsGridState) -> ShortcutsGridState) {
        // Passes the receiving StateSource along with the function. In init that receiver is this
        // model.
        stateHolder.update(this, function)
    }

    /**
     * ShortcutsGridTab obtains this through getScreenModel and calls create with its args.
     */
    interface Factory : cafe.adriel.voyager.hilt.ScreenModelFactory {
        fun create(args: AnalyticsArgs): ShortcutsGridScreenModel
    }
}
