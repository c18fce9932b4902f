/*
 * Resets cached app-wide state in one call by asking each data repository, the API service and a
 * shared data cache to drop or refresh what they hold.
 */
package app.main.usecases

import app.article2.ArticleRepository
import app.authors.AuthorRepository
import app.args.DataCache
import com.telridex.app.core.api.ApiService
import app.explore2.ExploreRepository
import logging.Logger
import app.sections.SectionsRepository
import feature.tags.data.TagRepository
import app.user.repository.UserRepository

class GlobalStateInvalidator(
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val exploreRepository: ExploreRepository,
    private val sectionsRepository: SectionsRepository,
    private val articleRepository: ArticleRepository,
    private val tagRepository: TagRepository,
    private val authorRepository: AuthorRepository,
    private val dataCache: DataCache,
) {

    /**
     * force is passed unchanged to the user, section, tag, author and shelf refreshes, while
     * articleRepository and dataCache are cleared regardless of it. Passing invalidateIndex =
     * false keeps the API index but still resets everything else.
     */
    fun invalidate(force: Boolean, invalidateIndex: Boolean = true) {
        Logger.appLogger.info("Invalidating global state")
        if (invalidateIndex) apiService.invalidateIndex()
        userRepository.invalidateUser(force)
        sectionsRepository.refreshSections(force)
        articleRepository.clearState()
        tagRepository.invalidateTags(force)
        authorRepository.invalidateAuthors(force)
        exploreRepository.invalidateShelves(force)
        dataCache.clear()
    }
}
