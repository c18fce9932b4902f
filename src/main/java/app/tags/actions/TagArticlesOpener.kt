/*
 * Opens the article list for one tag. It first logs a tag view with a context scoped to the tag,
 * then shows the tag's articles titled by its name, with tag-specific empty-state texts.
 */
package app.tags.actions

import analytics.AnalyticsRepository
import app.navigation6.AnalyticsContext
import article.Source
import app.articlelist.usecases.OpenArticleListUseCase
import article.remote.TagArticlesQuery
import com.telridex.app.R
import models.TextResource
import tagmodel.Tag

class TagArticlesOpener(
    private val openArticleList: OpenArticleListUseCase,
    private val analyticsRepository: AnalyticsRepository,
) {
    suspend fun openTagArticles(
        tag: Tag,
        analyticsContext: AnalyticsContext,
    ) {
        // This context is built once: the view log gets it as is, while the list gets it with
        // withTagId(tag.id) added.
        val tagContext = analyticsContext.withTag(tag)
        // This runs before openArticleList, so if it throws, the list is not opened.
        analyticsRepository.logTagView(tagContext)
        openArticleList(
            title = TextResource.fromString(tag.name),
            source = Source.EndpointSource(TagArticlesQuery(tag.id)),
            analyticsContext = tagContext.withTagId(tag.id),
            emptyHeading = TextResource.fromResId(R.string.empty_state_tag_search_heading),
            emptyMessage = TextResource.fromResId(R.string.empty_state_tag_search_message),
        )
    }
}
