package app.article2

import app.article.ArticleAuthorCrossRef
import app.article.ArticleContentWithData
import app.article.ArticleTagCrossRef
import app.content.ArticleContentDao
import app.content.ArticleTagCrossRefDao
import app.link.HttpUrl
import app.article.dto.ArticleReactionRequestDto
import app.metadata.ArticleAuthorCrossRefDao
import app.metadata.AuthorDao
import app.state.MutableStateHolder
import app.state.StateSource
import article.Article
import article.ArticleContent
import article.ArticlesPage
import article.ReactionButton
import article.Source
import article.remote.ArticleApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import logging.Logger
import app.feed.TagDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CancellationException

/**
 * Joins the remote article API with the local content, tag and author tables, and keeps
 * per-article reaction and saved flags in state maps that the rest of the app reads through this
 * state source.
 */
class ArticleRepository(
    private val scope: CoroutineScope,
    private val api: ArticleApi,
    private val articleContentDao: ArticleContentDao,
    private val tagDao: TagDao,
    private val authorDao: AuthorDao,
    private val articleContentTagDao: ArticleTagCrossRefDao,
    private val articleContentAuthorDao: ArticleAuthorCrossRefDao,
): StateSource<ArticleRepositoryState> {
    /**
     * Holds the only state object; the maps inside it are changed in place by the save, remove and
     * reaction methods, and whole maps are swapped through updateState.
     */
    private val state = MutableStateHolder(initialState = ArticleRepositoryState())

    init {
        // Drop stale cached content, then reset the in-memory state
        scope.launch {
            articleContentDao.clear()
            clearState()
        }
    }

    override val flow: StateFlow<ArticleRepositoryState>
        get() = state.flow

    /**
     * Saves the content row and the tag and author rows before the cross-ref rows that pair the
     * content id with each tag or author id; for example, two tags give two tag cross-refs.
     */
    private suspend fun cacheArticleContent(content: ArticleContentWithData) {
        articleContentDao.save(content.content)
        tagDao.saveTags(content.tags)
        articleContentTagDao.saveCrossRefs(
            content.tags.map { ArticleTagCrossRef(content.content.id, it.id) },
        )
        authorDao.saveAuthors(content.authors)
        articleContentAuthorDao.saveCrossRefs(
            content.authors.map { ArticleAuthorCrossRef(content.content.id, it.id) },
        )
    }

    /**
     * Optimistic update: the flag turns true before the request, so the UI changes at once, and
     * goes back to false if the request throws.
     */
    suspend fun addSavedArticle(id: String) {
        try {
            currentState.articleIdSaved[id] = true
            api.addSavedArticle(id)
            Logger.info("Successfully added saved article with id: $id")
        } catch (ex: Exception) {
            // Cancellation is rethrown so that cancelling the calling coroutine is not logged and
            // handled as a failed save.
            if (ex is CancellationException) throw ex
            Logger.error(ex, "Failed to add saved article with id: $id")
            currentState.articleIdSaved[id] = false
        }
    }

    /**
     * Overwrites any earlier local value with the reaction and saved flag carried by the given
     * article.
     */
    fun cacheArticle(article: Article) {
        currentState.articleIdReactions[article.articleId] = article.reaction
        currentState.articleIdSaved[article.articleId] = article.isSaved
    }

    @Composable
    override fun collectState() = state.collectState()

    /**
     * Returns null instead of throwing on any failure except cancellation.
     */
    suspend fun getArticle(id: String): Article? {
        return try {
            val dto = api.fetchArticle(id)
            Article(dto, this)
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            Logger.error(ex, "Failed to fetch article with id: $id")
            null
        }
    }

    /**
     * Unlike getArticle, this does not catch errors, so a failed fetch reaches the caller.
     */
    suspend fun getArticleContent(id: String): ArticleContent {
        // A cached row skips the network; the cache is emptied when the repository is created.
        val local = articleContentDao.fetch(id)
        if (local != null) return ArticleContent(local)
        val dto = api.fetchArticle(id)
        val articleContent = ArticleContent(dto)
        // Content without a body is returned but not cached, so the next call for the same id
        // fetches it again.
        if (articleContent.content != null)
            cacheArticleContent(articleContent.toEntity())
        return articleContent
    }

    suspend fun getArticleSummary(articleId: String): Article? {
        return try {
            val dto = api.fetchSummary(articleId)
            Article(dto, this)
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            Logger.error(ex, "Failed to fetch summary for article with id: $articleId")
            null
        }
    }

    /**
     * Errors from the page fetch reach the caller; only the optional prefetch runs apart from it.
     */
    suspend fun getArticles(listSource: Source, prefetchContent: Boolean): ArticlesPage {
        val page = api.fetchArticles(listSource)
        if (prefetchContent) {
            // `this` is the href of the next page; if there is no next link, nothing is
            // prefetched.
            with(page.links.next?.href) {
                if (this != null)
                    // Launched in the repository scope and not awaited, so the page returns before
                    // the prefetch ends, and the prefetch logs its own failures.
                    scope.launch {
                        prefetchArticleContent(HttpUrl(this@with))
                    }
            }
        }
        return ArticlesPage(page, this)
    }

    suspend fun getSavedArticles(): ArticlesPage {
        val page = api.fetchSavedArticles()
        return ArticlesPage(page, this)
    }

    /**
     * Returns null on failure, so callers can tell a failed fetch from an empty list.
     */
    suspend fun getSimilarArticles(article: Article): List<Article>? {
        return try {
            val dto = api.fetchSimilarArticles(article.articleId)
            dto.embedded.articles.map { Article(it, this) }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            Logger.error(ex, "Failed to fetch similar articles for id: ${article.articleId}")
            null
        }
    }

    override val currentState: ArticleRepositoryState
        get() = state.value

    /**
     * Puts new empty maps in place through updateState, rather than clearing the old ones, so the
     * holder emits a new state.
     */
    fun clearState() {
        updateState {
            it.copy(
                articleIdReactions = mutableStateMapOf(),
                articleIdSaved = mutableStateMapOf(),
            )
        }
    }

    fun isArticleSaved(article: Article): Boolean {
        // An article with no entry counts as not saved.
        return currentState.articleIdSaved[article.articleId] ?: false
    }

    suspend fun prefetchArticleContent(url: HttpUrl) {
        try {
            // Each entry is handled like a single fetch in getArticleContent: only entries with
            // content are cached.
            api.fetchArticlesContent(url).articlesContent.forEach { dto ->
                val article = ArticleContent(dto)
                if (article.content != null)
                    cacheArticleContent(article.toEntity())
            }
            Logger.info("Successfully prefetched article content from: ${url.value}")
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            Logger.error(ex, "Failed to prefetch article content for url: ${url.value}")
        }
    }

    /**
     * Mirror of addSavedArticle: the flag turns false first and goes back to true if the request
     * throws.
     */
    suspend fun removeSavedArticle(id: String) {
        try {
            currentState.articleIdSaved[id] = false
            api.removeSavedArticle(id)
            Logger.info("Successfully removed saved article with id: $id")
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            Logger.error(ex, "Failed to remove saved article with id: $id")
            currentState.articleIdSaved[id] = true
        }
    }

    suspend fun searchArticles(query: String): ArticlesPage {
        val page = api.searchArticles(query)
        return ArticlesPage(page, this)
    }

    /**
     * Returns true on success; on failure it restores the earlier reactions and returns false.
     */
    suspend fun sendReaction(article: Article, reaction: ReactionButton): Boolean {
        // Copy of the reactions, restored if sending fails
        val oldReaction = mutableStateMapOf<String, ReactionButton>().apply { putAll(currentState.articleIdReactions) }
        try {
            currentState.articleIdReactions[article.articleId] = reaction
            val value = reaction.value
            // A button whose value is null clears the reaction on the server instead of sending
            // one.
            if (value == null)
                api.clearReaction(article.articleId)
            else api.sendReaction(
                article.articleId,
                ArticleReactionRequestDto(reaction = value)
            )
            Logger.info("Successfully send reaction ${article.articleId} => ${reaction.value}")
            return true
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            Logger.error(ex, "Failed to send reaction ${article.articleId} => ${reaction.value}")
            // Puts back the whole map copied before the change; for example, if a had Like and
            // sending Dislike fails, a shows Like again.
            updateState { it.copy(articleIdReactions = oldReaction) }
            return false
        }
    }

    /**
     * The transform is handed to the state holder's updateState.
     */
    override fun StateSource<ArticleRepositoryState>.updateState(
        function: (ArticleRepositoryState) -> ArticleRepositoryState
    ) {
        // Hands the transform to the holder's own updateState, called with the holder as receiver.
        return with(state) { state.updateState(function) }
    }
}
