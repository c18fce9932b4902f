/*
 * Holds the section pager screen's state and turns the sections repository's resource stream into
 * one page per section. Setup starts one coroutine that stores the analytics context, asks the
 * repository to cache sections and then collects its flow. For each loaded section it builds a
 * page with its own paging source, pager flow, article delegate and list state. Article clicks,
 * page selection and refresh read the current state to find the selected page's analytics context.
 * Every state change goes through updateState on one private holder, and the UI reads the result
 * through flow or collectState.
 */
package sectionpager

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.android.pagerFlow
import app.article.delegate.ArticleDelegateFactory
import app.navigation6.AnalyticsContext
import app.navigation6.AnalyticsArgs
import app.section.SectionPage
import app.sections.SectionsRepository
import app.state.MutableStateHolder
import app.state.StateSource
import models.TextResource
import analytics.AnalyticsRepository
import article.ArticleResult
import core.resource.Resource
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope as scope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import feature.article.paging.ArticleItemPagingSource
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SectionPagerScreenModel(
    args: AnalyticsArgs,
    articleDelegateFactory: ArticleDelegateFactory,
    private val sourceFactory: ArticleItemPagingSource.Factory,
    private val sectionsRepo: SectionsRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val useCases: SectionPagerUseCases,
) : ScreenModel, StateSource<SectionPagerState> {

    private val stateHolder = MutableStateHolder(SectionPagerState())
    override val currentState: SectionPagerState get() = stateHolder.value

    override val flow: StateFlow<SectionPagerState> get() = stateHolder.flow

    init {
        scope.launch {
            // This is set first because the Success branch derives every page's analytics context
            // from currentState.analyticsContext.
            updateState { it.copy(analyticsContext = args.analyticsContext) }
            sectionsRepo.cacheSections()
            // With collectLatest, a newer emission cancels handling of the previous one at its
            // next suspension point.
            sectionsRepo.flow.collectLatest { resource ->
                when (resource) {
                    is Resource.Blank -> updateState { it.copy(sectionsResource = Resource.Blank()) }
                    is Resource.Loading -> updateState {
                        // Loading keeps the previously loaded pages as data, so a Success with
                        // three pages followed by Loading still holds those three pages while the
                        // reload runs.
                        it.copy(
                            sectionsResource = Resource.Loading(
                                data = it.sectionsResource.data,
                            )
                        )
                    }

                    is Resource.Error -> updateState {
                        // Error keeps only the message and drops any pages loaded before.
                        it.copy(sectionsResource = Resource.Error(resource.message))
                    }

                    is Resource.Success -> {
                        // Null data yields an empty page list. Each section's index becomes its
                        // position in the analytics context, so the third section gets position 2.
                        val pages = resource.data.orEmpty().mapIndexed { index, section ->
                            val analyticsContext = currentState.analyticsContext
                                .child("article-summary")
                                .withPosition(section, index)
                            // Each page gets its own paging source, seeded with the section's
                            // first articles and next URL so that paging continues from there.
                            val source = sourceFactory.create(
                                initial = section.articles,
                                initialNextUrl = section.nextUrl,
                                analyticsContext = analyticsContext,
                                withAds = true,
                            )
                            // A fresh LazyListState is made on every Success, so scroll positions
                            // start over whenever the repository emits new sections.
                            SectionPage(
                                data = section,
                                source = source,
                                resource = Resource.Success(pagerFlow(source)),
                                articleDelegate = articleDelegateFactory.create(
                                    analyticsContext = { analyticsContext },
                                ),
                                lazyListState = LazyListState(),
                            )
                        }
                        updateState {
                            it.copy(
                                sectionsResource = Resource.Success(pages),
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun collectState(): State<SectionPagerState> = stateHolder.collectState()

    fun onArticleClick(
        item: ArticleResult,
        articleItems: List<ArticleResult>,
        sectionPage: SectionPage,
    ) {
        // The next URL is read from the page's source at click time, so the article flow can load
        // past the items already paged in.
        scope.launch {
            useCases.openArticle(
                item = item,
                articleItems = articleItems,
                nextUrl = sectionPage.source.nextUrl,
                title = TextResource.Literal(sectionPage.data.name),
                analyticsContext = sectionPage.articleDelegate.getAnalyticsContext().withArticle(),
            )
        }
    }

    fun onPageSelected(index: Int) {
        // The index is stored before logging so that currentAnalyticsContext resolves the newly
        // selected page.
        updateState { it.copy(currentPageIndex = index) }
        analyticsRepository.logSectionView(currentAnalyticsContext())
    }

    fun onRefresh() {
        scope.launch {
            // The flag stays true until the retrieval call returns and the refresh has been
            // logged.
            updateState { it.copy(isRefreshing = true) }
            sectionsRepo.retrieveSectionsAsync()
            analyticsRepository.logArticleListRefresh(currentAnalyticsContext())
            updateState { it.copy(isRefreshing = false) }
        }
    }

    override fun StateSource<SectionPagerState>.updateState(function: (SectionPagerState) -> SectionPagerState) {
        // Every state write passes through here, with the receiver given to the holder as the
        // source of the update.
        stateHolder.update(this, function)
    }

    // Context of the selected page, or an empty context when no page is available.
    private fun currentAnalyticsContext() = currentState.sectionsResource
        .data
        ?.getOrNull(currentState.currentPageIndex)
        ?.articleDelegate
        ?.getAnalyticsContext
        ?.invoke()
        ?: AnalyticsContext()

    /**
     * Builds the model with navigation analytics arguments; the other dependencies come from
     * injection.
     */
    interface Factory : ScreenModelFactory {
        fun create(args: AnalyticsArgs): SectionPagerScreenModel
    }
}
