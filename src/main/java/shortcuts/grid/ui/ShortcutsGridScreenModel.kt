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
import shortcuts.grid.model.ShortcutTile
import shortcuts.grid.usecases.UseCases

/**
 * Keeps the analytics arguments in state and turns each tile click into its navigation or message
 * use case.
 */
class ShortcutsGridScreenModel(
    args: AnalyticsArgs,
    private val useCases: UseCases,
) : ScreenModel, StateSource<ShortcutsGridState> {

    private val stateHolder = MutableStateHolder(ShortcutsGridState())

    init {
        // Stored once at creation, converted from the screen's analytics context, so clicks read
        // them from state rather than from args.
        updateWith { it.withArgs(args.analyticsContext.toAnalyticsArgs()) }
    }

    override val state: StateFlow<ShortcutsGridState>
        get() = stateHolder.state

    fun getCurrentState() = stateHolder.currentState

    fun onTileClick(tile: ShortcutTile) {
        // Arguments are read from the current state when the click runs, not captured when the
        // model was built.
        screenModelScope.launch {
            when (tile) {
                ShortcutTile.FollowedTopics -> useCases.navigateWithAnalytics()(getCurrentState().analyticsArgs)
                ShortcutTile.SavedArticles -> useCases.savedArticlesOpener().showSavedArticles(getCurrentState().analyticsArgs)
                ShortcutTile.Sources -> useCases.navigationAction().navigateToNews(getCurrentState().analyticsArgs)
                ShortcutTile.PribeZaSettings -> useCases.articleNavigator().openArticleFromAction(null, getCurrentState().analyticsArgs)
                ShortcutTile.ReadingHistory -> useCases.openReadingHistory()(getCurrentState().analyticsArgs)
                ShortcutTile.FollowedAuthors -> useCases.snackbarUseCase().showSnackbar(TextResource.fromResId(R.string.not_implemented))
            }
        }
    }

    // Applies a transformation to the held state.
    fun StateSource<ShortcutsGridState>.updateWith(function: (ShortcutsGridState) -> ShortcutsGridState) {
        // The receiver is passed on as the update's source. From inside this class it is the model
        // itself.
        stateHolder.update(this, function)
    }

    interface Factory : cafe.adriel.voyager.hilt.ScreenModelFactory {
        fun create(args: AnalyticsArgs): ShortcutsGridScreenModel
    }
}
