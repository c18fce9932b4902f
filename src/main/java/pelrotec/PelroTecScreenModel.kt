/*
 * Holds the state of a tag list screen and keeps its tag list up to date. On creation it stores
 * the analytics context from the arguments, then fetches tags again each time the tag repository's
 * flow emits, keeping the tags already shown. A manual refresh fetches without keeping them. The
 * navigation and auto-follow actions pass the current analytics context or flag on to the use
 * cases. Every state change goes through updateState on a single holder, which flow and
 * collectState expose to the UI.
 */
package pelrotec

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tagmodel.Tag
import app.navigation6.AnalyticsArgs
import feature.tags.data.TagRepository
import core.resource.Resource
import feature.shortcuts.pelrotec.PelroTecUseCases
import app.state.MutableStateHolder
import app.state.StateSource
import tags2.TagDelegateFactory

class PelroTecScreenModel(
    args: AnalyticsArgs,
    tagDelegateFactory: TagDelegateFactory,
    private val tagRepository: TagRepository,
    private val useCases: PelroTecUseCases,
) : ScreenModel, StateSource<PelroTecState> {

    private val tagsState = MutableStateHolder(PelroTecState())

    /**
     * The lambda reads currentState each time it runs, so once init has set the analytics context,
     * calls made after that see it and not the default.
     */
    val tagDelegate =
        tagDelegateFactory.create {
            currentState.analyticsContext
        }

    override val currentState: PelroTecState
        get() = tagsState.value

    override val flow
        get() = tagsState.flow

    init {
        // The analytics context must be set before collecting, because collectLatest suspends for
        // as long as the scope lives, so any code placed after it would not run.
        screenModelScope.launch {
            updateState {
                it.copy(
                    analyticsContext = args.analyticsContext.toAnalyticsContext(),
                )
            }
            // collectLatest cancels a retrieveTags call that is still running when the repository
            // emits again, so only the newest emission writes a result.
            tagRepository.flow.collectLatest {
                retrieveTags(true)
            }
        }
    }

    @Composable
    override fun collectState() = tagsState.collectState()

    /**
     * With keepUnfollowedTags true, the fetched tags are joined with the shown ones in insertion
     * order, for example shown [A, B] and fetched [B, C] give [B, C, A].
     */
    private suspend fun retrieveTags(keepUnfollowedTags: Boolean) {
        // Loading keeps the previous list, so the UI can still show it, and the lines below read
        // it back as shownTags.
        updateState { state -> state.copy(tagsResource = Resource.Loading(state.tagsResource.data)) }

        // A Blank resource has no data, so it counts as an empty list here.
        val shownTags =
            currentState.tagsResource.data ?: emptyList()
        val tags = useCases.getPelroTec().toMutableSet()
        // Merge in the currently shown tags when requested
        if (keepUnfollowedTags) {
            tags.addAll(shownTags)
        }
        updateState {
            it.copy(tagsResource = Resource.Success(tags.toList()))
        }
    }

    fun onOpenTagSearch() {
        screenModelScope.launch {
            useCases.openTagSearchScreen(currentState.analyticsContext)
        }
    }

    fun onTagClick(tag: Tag) {
        screenModelScope.launch {
            useCases.openTagArticles.openTagArticles(tag, currentState.analyticsContext)
        }
    }

    /**
     * After the fetch, isRefreshing is always set back to false, whatever value was passed in.
     * Passing false drops shown tags that the use case no longer returns.
     */
    fun refreshTags(isRefreshing: Boolean) {
        screenModelScope.launch {
            updateState { it.copy(isRefreshing = isRefreshing) }
            retrieveTags(false)
            updateState { it.copy(isRefreshing = false) }
        }
    }

    fun setIsAutoFollowingTags(isAutoFollowing: Boolean) {
        screenModelScope.launch {
            useCases.updateUserAutoFollowTags(isAutoFollowing)
        }
    }

    /**
     * Applies the function to tagsState's value, with this source as the receiver of update.
     */
    override fun StateSource<PelroTecState>.updateState(function: (PelroTecState) -> (PelroTecState)) {
        with(tagsState) { this@updateState.update(function) }
    }

    interface Factory : ScreenModelFactory {
        fun create(args: AnalyticsArgs): PelroTecScreenModel
    }
}
