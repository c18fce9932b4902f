/*
 * Drives the tag search screen: it holds TagSearchState in a MutableStateHolder and exposes it as
 * a StateSource for Compose and flow collectors. Each query change cancels the previous search
 * job. It waits 500 ms, then runs the search use case and wraps the first page in a paged flow.
 * The result is published as a Resource. The stored job is what lets the next keystroke cancel a
 * pending or running search. Tag clicks and the tag delegate read the current analytics context,
 * which carries the latest query.
 */
package app.tagsearch2

import analytics.AnalyticsRepository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.android.pagerFlow
import app.state.MutableStateHolder
import app.state.StateSource
import app.tagsearch.TagPagingSourceFactory
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import com.telridex.app.R
import core.resource.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tagmodel.Tag
import tags2.TagDelegate
import timber.log.Timber
import tags2.TagDelegateFactory
import models.TextResource
import usecases.TagSearchUseCases

class TagSearchScreenModel(
    args: TagSearchVoyagerScreen.Args,
    tagDelegateFactory: TagDelegateFactory,
    private val useCases: TagSearchUseCases,
    private val sourceFactory: TagPagingSourceFactory,
    private val analyticsRepository: AnalyticsRepository
) : ScreenModel, StateSource<TagSearchState> {

    private val state = MutableStateHolder(TagSearchState())

    /**
     * The lambda reads state on each call, so the delegate sees the latest query rather than the
     * context from construction time.
     */
    val tagDelegate: TagDelegate = tagDelegateFactory.create { state.value.analyticsContext }

    init {
        // The context from args is stored before the view is logged, so the event carries it and
        // not the default page.
        updateState { it.copy(analyticsContext = args.analyticsContext) }
        analyticsRepository.logTagSearchView(state.value.analyticsContext)
    }

    @Composable
    override fun collectState(): State<TagSearchState> = state.collectState()

    override val flow: StateFlow<TagSearchState>
        get() = state.flow

    override val currentState: TagSearchState
        get() = state.value

    override fun StateSource<TagSearchState>.updateState(function: (TagSearchState) -> TagSearchState) {
        // Forwards to the holder's own updateState, with this model as the receiver.
        with(state) { this@updateState.updateState(function) }
    }

    fun onSearchQueryChange(query: String) {
        // On the first call this cancels the default Job from TagSearchState, which has no work
        // attached.
        state.value.searchJob.cancel()
        updateState { it.copy(analyticsContext = it.analyticsContext.copy(query = query)) }
        // Length counts untrimmed characters. "ab" clears the results without a request, while
        // "abc" or "ab " starts a search.
        if (query.length <= 2) {
            // A new Job is stored so that the next change has something to cancel.
            updateState { it.copy(searchResults = Resource.Blank(), searchJob = Job()) }
        } else {
            val searchJob = screenModelScope.launch {
                try {
                    // Acts as a debounce. If another change arrives within 500 ms, the cancel
                    // above stops this job during the delay, and no request is made.
                    delay(500)
                    updateState {
                        // Loading keeps the previous data, so the old results are still available
                        // while the new ones load.
                        it.copy(searchResults = Resource.Loading(state.value.searchResults.data))
                    }
                    // getOrThrow turns a failed result into an exception, which the catch below
                    // shows as an API error.
                    val result = useCases.searchTags.search(query).getOrThrow()
                    analyticsRepository.logTagSearchQuery(query.trim(), result.tags.size)
                    val source = sourceFactory.create(
                        initial = result.tags,
                        initialNextUrl = result.nextUrl,
                        analyticsContext = state.value.analyticsContext
                    )
                    val flow = this@TagSearchScreenModel.pagerFlow(
                        pagingSource = source,
                        pageSize = 10
                    )
                    updateState { it.copy(searchResults = Resource.Success(flow)) }
                } catch (e: Exception) {
                    // Cancellation is rethrown, so a search that was replaced by a newer query
                    // never shows an error.
                    if (e is CancellationException) throw e
                    Timber.e(e, "Failed to search for tags with query: $query")
                    updateState {
                        it.copy(
                            searchResults = Resource.Error(
                                TextResource.fromStringRes(
                                    R.string.api_error
                                )
                            )
                        )
                    }
                }
            }
            // The job is saved after launch so that the next query change can cancel it.
            updateState { it.copy(searchJob = searchJob) }
        }
    }

    fun onTagClick(tag: Tag) {
        screenModelScope.launch {
            // The analytics context is read when the coroutine runs, so it includes the latest
            // query.
            useCases.openTag.openTagArticles(tag, state.value.analyticsContext)
        }
    }

    interface Factory : ScreenModelFactory {
        fun create(args: TagSearchVoyagerScreen.Args): TagSearchScreenModel
    }
}
