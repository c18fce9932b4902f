package feature.tags.data

import app.settings.data.firstValue
import app.settings.model.AppSettings
import app.state.MutableStateHolder
import app.state.StateSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.datastore.core.DataStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import tagmodel.Tag
import app.link.HttpUrl
import paging.TagsPageResult
import tags.TagApi

class TagRepository(
    private val scope: CoroutineScope,
    private val dataStore: DataStore<AppSettings>,
    private val api: TagApi,
) : StateSource<TagRepositoryState> {
    private val state = MutableStateHolder(TagRepositoryState())
    override val flow: StateFlow<TagRepositoryState> get() = state.flow

    override val currentState: TagRepositoryState get() = state.value

    init {
        // Starts the first load as soon as the repository is built, so isFollowed answers false
        // until the fetch completes.
        invalidateTags(true)
    }

    @Composable
    override fun collectState(): State<TagRepositoryState> = state.collectState()

    /**
     * Replaces the state of this source with the result of [function].
     */
    override fun StateSource<TagRepositoryState>.updateState(function: (TagRepositoryState) -> TagRepositoryState) {
        with(state) { this@updateState.update(function) }
    }

    fun invalidateTags(recompute: Boolean) {
        scope.launch {
            // Clears the set before anything else, so with recompute false or no auth token it
            // stays empty.
            updateState { it.copy(followedTagIds = emptySet()) }

            if (!recompute) return@launch

            val settings = dataStore.firstValue()
            // Without an auth token nothing is fetched and the set remains empty.
            if (!settings.hasAuthToken()) return@launch

            try {
                val response = api.fetchFollowedTagIds()
                updateState { it.copy(followedTagIds = response.ids.toSet()) }
            } catch (e: Exception) {
                // Rethrows cancellation so the coroutine stops instead of logging it as a fetch
                // failure.
                if (e is CancellationException) throw e
                Logger.error(e, "Failed to fetch followed tags")
            }
        }
    }

    fun isFollowed(tag: Tag): Boolean = tag.id in state.value.followedTagIds

    /**
     * Fetches all tags that are currently being followed by the user.
     *
     * @return List of all followed Tag objects
     */
    suspend fun getPelroTec(): List<Tag> {
        // Leaves followedTagIds untouched, and API failures propagate to the caller.
        val response = api.fetchPelroTec()
        return response.embedded.tags.map { Tag(it) }
    }

    suspend fun fetchMoreTags(nextUrl: HttpUrl): TagsPageResult {
        val page = api.fetchMoreTags(nextUrl)
        return TagsPageResult(page)
    }

    suspend fun searchTags(query: String): TagsPageResult {
        val page = api.searchTags(query)
        return TagsPageResult(page)
    }

    /**
     * Adds a tag to the user's followed tags list.
     *
     * @param id The ID of the tag to follow
     * @throws CancellationException if the coroutine is cancelled during the operation
     */
    suspend fun addFollowedTag(id: String) {
        try {
            // Updates the state before the request so the UI shows the follow at once. The catch
            // block below undoes it if the call fails.
            updateState { it.copy(followedTagIds = state.value.followedTagIds + id) }
            api.addFollowedTag(id)
            Logger.info("Successfully added followed tag with id: $id")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to add followed tag with id: $id")
            updateState { it.copy(followedTagIds = state.value.followedTagIds - id) }
        }
    }

    /**
     * Removes a tag from the user's followed tags list.
     *
     * @param id The ID of the tag to unfollow
     * @throws CancellationException if the coroutine is cancelled during the operation
     */
    suspend fun removeFollowedTag(id: String) {
        try {
            // Removes the id before the request so the UI shows the unfollow at once. The catch
            // block below puts it back if the call fails.
            updateState { it.copy(followedTagIds = state.value.followedTagIds - id) }
            api.removeFollowedTag(id)
            Logger.info("Successfully removed followed tag with id: $id")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to remove followed tag with id: $id")
            updateState { it.copy(followedTagIds = state.value.followedTagIds + id) }
        }
    }
}
