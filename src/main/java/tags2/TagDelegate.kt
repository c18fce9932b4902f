/*
 * Backs tag UI actions: a composable check of whether a tag is followed, read from repository
 * state, plus actions launched in the given scope to open the admin page, open the tag's articles
 * or toggle following, each tagged with that tag.
 */
package tags2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import article.remote.TagArticlesQuery
import article.Source
import app.articlelist.usecases.OpenArticleListUseCase
import app.navigation6.AnalyticsContext
import app.tags.actions.TagAdminPageOpener
import app.tags.actions.ToggleTagFollowUseCase
import feature.tags.data.TagRepository
import models.TextResource
import tagmodel.Tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * getAnalyticsContext is called when each action runs, so actions use the context current at that
 * moment, not one captured at construction.
 */
class TagDelegate(
    private val getAnalyticsContext: () -> AnalyticsContext,
    private val scope: CoroutineScope,
    private val repository: TagRepository,
    private val openTagAdminPage: TagAdminPageOpener,
    private val openArticleList: OpenArticleListUseCase,
    private val toggleTagFollow: ToggleTagFollowUseCase
) {
    @Composable
    fun isFollowed(tag: Tag): Boolean {
        val state by repository.collectState()
        return state.followedTagIds.contains(tag.id)
    }

    fun onOpenTagAdminPage(tag: Tag) {
        scope.launch {
            openTagAdminPage.openTagAdminPage(tag, getAnalyticsContext().withTag(tag))
        }
    }

    fun openTagArticles(tag: Tag) {
        scope.launch {
            // The list is titled with the tag's literal title and sourced by a query on the tag's
            // id.
            openArticleList(
                TextResource.literal(tag.title),
                Source.EndpointSource(TagArticlesQuery(tag.id)),
                getAnalyticsContext().withTag(tag)
            )
        }
    }

    fun toggleFollow(tag: Tag) {
        scope.launch {
            toggleTagFollow.toggleFollow(tag, getAnalyticsContext().withTag(tag))
        }
    }
}
