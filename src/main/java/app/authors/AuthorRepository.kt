/*
 * Tracks the set of author IDs the user follows and exposes it as observable state. A launched
 * refresh clears the set, then, if it is forced and the settings hold an auth token, refills it
 * from the remote API. Follow and unfollow change local state first, then call the API, and undo
 * the local change if the call throws.
 */
package app.authors

import androidx.compose.runtime.Composable
import androidx.datastore.core.DataStore
import app.author2.Author
import app.authors.remote.AuthorApi
import logging.Logger
import app.settings.data.firstValue
import app.settings.model.AppSettings
import app.state.MutableStateHolder
import app.state.StateSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthorRepository(
    private val coroutineScope: CoroutineScope,
    private val api: AuthorApi,
    private val dataStore: DataStore<AppSettings>,
) : StateSource<AuthorRepositoryState> {

    private val stateHolder = MutableStateHolder(AuthorRepositoryState())
    override val flow get() = stateHolder.flow
    @Composable
    override fun collectState() = stateHolder.collectState()
    val state get() = stateHolder.value

    /**
     * Routes the StateSource update extension to the private holder, so updateState calls in this
     * class change the holder's value.
     */
    override fun StateSource<AuthorRepositoryState>.updateState(function: (AuthorRepositoryState) -> AuthorRepositoryState) {
        // Delegates to the holder's update for the given receiver
        with(stateHolder) { this@updateState.updateState(function) }
    }

    init {
        // Load followed authors on creation
        invalidateAuthors(true)
    }

    /**
     * Runs asynchronously on the given scope, so the caller returns before the set is cleared or
     * refetched; with forceRefresh false the only effect is emptying the set.
     */
    fun invalidateAuthors(forceRefresh: Boolean) {
        coroutineScope.launch {
            // Always clear the followed authors first
            updateState { it.withFollowedAuthorIds(emptySet()) }

            if (!forceRefresh) return@launch
            val settings = dataStore.firstValue()
            // Without a token, no request is made and the set stays empty.
            if (!settings.hasAuthToken()) return@launch
            try {
                val authorsResponse = api.fetchFollowedAuthorIds()
                updateState { it.withFollowedAuthorIds(authorsResponse.ids.toSet()) }
            } catch (e: Exception) {
                // Rethrown so coroutine cancellation propagates instead of being logged as a fetch
                // failure; any other error leaves the set empty.
                if (e is CancellationException) throw e
                Logger.appLogger.error(e, "Failed to fetch followed authors")
            }
        }
    }

    /**
     * Reads the current snapshot synchronously, so it returns false until the launched fetch has
     * filled the set.
     */
    fun isFollowed(author: Author): Boolean {
        return state.followedAuthorIds.contains(author.id)
    }

    suspend fun addFollowedAuthor(id: String) {
        try {
            // Optimistically update local state
            updateState { it.withFollowedAuthorIds(state.followedAuthorIds + id) }
            api.addFollowedAuthor(id)
            Logger.appLogger.info("Successfully added saved article with id: $id")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.appLogger.error(e, "Failed to add saved article with id: $id")
            // Rollback on failure
            updateState { it.withFollowedAuthorIds(state.followedAuthorIds - id) }
        }
    }

    suspend fun removeFollowedAuthor(id: String) {
        try {
            // Optimistically update local state
            updateState { it.withFollowedAuthorIds(state.followedAuthorIds - id) }
            api.removeFollowedAuthor(id)
            Logger.appLogger.info("Successfully removed saved article with id: $id")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.appLogger.error(e, "Failed to remove saved article with id: $id")
            // Rollback on failure
            updateState { it.withFollowedAuthorIds(state.followedAuthorIds + id) }
        }
    }
}
