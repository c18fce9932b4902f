/*
 * Holds the section list as a Resource state exposed through a flow, filling it from the API and
 * wrapping each entry in a Section that shares the article repository. cacheSections starts a
 * fetch unless the state is already Success, and refreshSections resets to Blank first. Fetches
 * are serialized by a mutex and move the state through Loading to Success or Error. The remaining
 * methods pass straight through to the API.
 */
package app.sections

import app.article2.ArticleRepository
import app.link.HttpUrl
import app.pribeza.PribeZa
import app.section.Section
import app.section.SectionSummary
import app.state.MutableStateHolder
import app.state.StateSource
import com.telridex.app.R
import logging.Logger
import core.resource.Resource
import models.TextResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import section.sequence.dto.SectionSequenceSaveDto
import sections.SectionsApi
import java.util.concurrent.CancellationException

class SectionsRepository(
    private val scope: CoroutineScope,
    private val api: SectionsApi,
    private val articleRepository: ArticleRepository
) : StateSource<Resource<List<Section>>> {

    private val sectionsState = MutableStateHolder<Resource<List<Section>>>(Resource.Blank())
    private val mutex = Mutex()

    override val flow = sectionsState.flow

    fun cacheSections() {
        // A Loading state does not stop another launch, so the mutex queues a second fetch behind
        // the first.
        if (flow.value !is Resource.Success) {
            scope.launch {
                retrieveSectionsAsync()
            }
        }
    }

    suspend fun getSectionSequences(): List<SectionSummary> =
        api.fetchSectionSequences().embedded.sectionSummaries.map { sequence ->
            SectionSummary(sequence)
        }

    suspend fun getPribeZa(): PribeZa =
        api.fetchPribeZaSections().let { sections ->
            PribeZa(sections, articleRepository)
        }

    suspend fun saveSections(sections: List<SectionSummary>) {
        // Only the ids are sent, in list order.
        api.saveSectionSequence(SectionSequenceSaveDto(sectionIds = sections.map { it.id }))
    }

    fun refreshSections(refetch: Boolean) {
        updateState {
            // Resetting to Blank means the following cacheSections call fetches again.
            Resource.Blank()
        }
        if (refetch) {
            cacheSections()
        }
    }

    suspend fun retrieveSectionsAsync(): Unit = mutex.withLock {
        try {
            // Keeps the previous data so observers can still show it while reloading.
            updateState { Resource.Loading(data = flow.value.data) }
            val sections = api.fetchSections()
            updateState {
                Resource.Success(
                    sections.embedded.sections.map { Section(it, articleRepository) }
                )
            }
            // Prefetches articles for cache
            scope.launch {
                // Launched separately, so the prefetch neither holds the mutex nor delays the
                // Success state.
                articleRepository.prefetchArticleContent(HttpUrl(sections.links.articlesContent.href))
            }
        } catch (t: Exception) {
            // Rethrown so cancellation propagates instead of being logged and turned into an Error
            // state.
            if (t is CancellationException) {
                throw t
            }
            Logger.appLogger.error(t, "Failed to fetch sections")
            updateState {
                Resource.Error(TextResource.fromResId(R.string.api_error))
            }
        }
    }

    override fun StateSource<Resource<List<Section>>>.updateState(
        function: (Resource<List<Section>>) -> Resource<List<Section>>
    ) {
        sectionsState.update(this, function)
    }
}
