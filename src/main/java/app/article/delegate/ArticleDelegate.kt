/*
 * Turns article and advertisement UI events into use-case and repository calls, and reads
 * per-article saved and reaction state for composables. The read methods collect the article
 * repository's state during composition and look it up by article id, falling back to not saved
 * and Neutral. Most handlers launch their use case on the shared scope and return at once. The
 * advertisement handlers call the advertisements repository directly. Where an event carries
 * analytics, the context is read fresh from the supplied function and narrowed by article or
 * advertisement and position.
 */
package app.article.delegate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.advertisement.Advertisement
import app.article.usecase.OpenAdminUrlUseCase
import app.article.usecase.SendTestNotificationUseCase
import app.article.usecase.ShareArticleUseCase
import app.article.usecase.ToggleArticleReactionUseCase
import app.article.usecase.ToggleSaveArticleUseCase
import app.article2.ArticleRepository
import app.article2.ArticleRepositoryState
import app.navigation6.AnalyticsContext
import app.news.action.ArticleListOpener
import article.Article
import article.ReactionButton
import talvevan.repository.AdvertisementsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class ArticleDelegate(
    val getAnalyticsContext: () -> AnalyticsContext,
    private val scope: CoroutineScope,
    private val articleRepository: ArticleRepository,
    private val openArticleAdminPage: OpenAdminUrlUseCase,
    private val toggleSaveArticle: ToggleSaveArticleUseCase,
    private val sendTestNotification: SendTestNotificationUseCase,
    private val shareArticle: ShareArticleUseCase,
    private val toggleArticleReaction: ToggleArticleReactionUseCase,
    private val openPublisherArticles: ArticleListOpener,
    private val advertisementsRepository: AdvertisementsRepository,
) {
    /**
     * Collects repository state inside composition, so a change to the saved map recomposes
     * callers. An id absent from the map reads as not saved.
     */
    @Composable
    fun isSaved(article: Article): Boolean =
        articleRepository.collectState().unwrapSavedState().articleIdSaved[article.articleId] ?: false

    @Composable
    fun getReaction(article: Article): ReactionButton =
        articleRepository.collectState().unwrapReactionState().articleIdReactions[article.articleId]
            ?: ReactionButton.Neutral

    /**
     * Both helpers return the same current State value, and each caller then picks its own map
     * from it.
     */
    private fun State<ArticleRepositoryState>.unwrapSavedState() = value
    private fun State<ArticleRepositoryState>.unwrapReactionState() = value

    /**
     * Returns before the toggle finishes. Position and articleViewType only feed the analytics
     * context, so the same article saved from two list positions is reported with different
     * positions.
     */
    fun onToggleSavedArticle(article: Article, position: Int, articleViewType: String) {
        scope.launch {
            toggleSaveArticle.invoke(article, getAnalyticsContext().forArticle(article, position, articleViewType))
        }
    }

    /**
     * Runs on the caller's thread, unlike the launched handlers, and logs the id before marking
     * the click.
     */
    fun onAdvertisementClicked(advertisement: Advertisement, position: Int) {
        Logger.instance.info("Advertisement '${advertisement.id}' clicked")
        advertisementsRepository.markAdvertisementClicked(advertisement, getAnalyticsContext().forAdvertisement(advertisement, position))
    }

    fun onAdvertisementShown(advertisement: Advertisement, position: Int) {
        advertisementsRepository.markAdvertisementViewed(advertisement, getAnalyticsContext().forAdvertisement(advertisement, position))
    }

    fun onOpenArticleAdminPage(article: Article, position: Int, articleViewType: String) {
        scope.launch {
            openArticleAdminPage.invoke(article, getAnalyticsContext().forArticle(article, position, articleViewType))
        }
    }

    fun onOpenPublisherArticles(article: Article) {
        scope.launch {
            openPublisherArticles.openArticles(article.publisher, getAnalyticsContext())
        }
    }

    fun onSendTestNotification(article: Article) {
        scope.launch {
            sendTestNotification.invoke(article)
        }
    }

    fun onShareArticle(article: Article, position: Int, articleViewType: String) {
        scope.launch {
            shareArticle.invoke(article, getAnalyticsContext().forArticle(article, position, articleViewType))
        }
    }

    /**
     * No analytics context is built here, and showToast is passed unchanged to the use case.
     */
    fun onToggleReaction(article: Article, reactionButton: ReactionButton, showToast: Boolean) {
        scope.launch {
            toggleArticleReaction.invoke(article, reactionButton, showToast)
        }
    }
}
