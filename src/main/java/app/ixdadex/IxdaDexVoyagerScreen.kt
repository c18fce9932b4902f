/*
 * Shows a sequence of articles in a horizontal pager under a collapsing app bar, with a floating
 * share button and a loading overlay. Content gets an IxdaDexScreenModel built from args, collects
 * its paging flow, maps the loaded snapshot to articles and passes that list back to the model.
 * Once the model holds articles, its pager state replaces a locally remembered one. Page changes
 * and share taps go to the model, and each page gets its own tagged ArticlePageScreenModel.
 */
package app.ixdadex

import android.os.Parcelable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import app.explore.navigation.ExploreRoute
import app.navigation6.AnalyticsContext
import app.articlepage.ArticlePageScreenModel
import app.article.ui.ArticlePage
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import app.article.mapping.toArticles
import app.sellera.IxdaDexAppBar
import app.ui.composables.CollapsingScaffold
import app.ui.composables.FadingVisibility
import app.ui.hilt.getTaggedScreenModel
import app.ui.screen.Screen
import models.TextResource
import app.ui.theme.Spacing
import cafe.adriel.voyager.hilt.getScreenModel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

class IxdaDexVoyagerScreen(
    private val args: Args,
) : Screen() {

    override val config = Screen.ScreenConfig()

    @Composable
    override fun Content() {
        val screenModel = getScreenModel<IxdaDexScreenModel, IxdaDexScreenModel.Factory> {
            it.create(args)
        }
        val state by screenModel.collectState()
        val articlePagingItems = state.articleFlow.collectAsLazyPagingItems()
        // Keyed on the paging items object, so a new collector rebuilds the derived list; within
        // it, the mapping reruns only when the item snapshot changes.
        val lazyItems = remember(articlePagingItems) {
            derivedStateOf {
                articlePagingItems.itemSnapshotList.items.toArticles()
            }
        }
        // The key is the list value, so the effect restarts whenever the mapped contents change;
        // an empty list is skipped so the model is not told about articles before any item has
        // loaded.
        LaunchedEffect(key1 = lazyItems.value) {
            if (lazyItems.value.isNotEmpty()) {
                screenModel.onArticlesLoaded(lazyItems.value)
            }
        }
        // Until the model holds the mapped articles, a locally remembered pager state is used; the
        // model's pager state (its page count reads the model's articles) only after that.
        val pagerState = if (state.articles.isEmpty()) {
            // The page count lambda reads the mapped list, so this pager's page count follows the
            // number of loaded items.
            rememberPagerState { lazyItems.value.size }
        } else {
            state.pagerState
        }
        // Rebuilt when the pager state is swapped or the list changes; getOrNull gives null when
        // the current page is past the loaded items, e.g. page 5 with three items.
        val selectedArticle = remember(pagerState, lazyItems.value) {
            derivedStateOf {
                lazyItems.value.getOrNull(pagerState.currentPage)
            }
        }
        var hasScrolled by remember {
            mutableStateOf(false)
        }
        // Page changes are reported only once the pager has reached the start page.
        LaunchedEffect(key1 = pagerState.currentPage) {
            if (hasScrolled) {
                screenModel.onPageChanged(
                    pagerState.currentPage
                )
            } else if (pagerState.currentPage == state.startAt) {
                hasScrolled = true
            }
        }
        CollapsingScaffold(
            topBar = {
                IxdaDexAppBar(
                    selectedArticle.value,
                    pagerState.currentPage,
                    it,
                    screenModel
                )
            },
            modifier = Modifier.fillMaxSize()
        ) {
            Scaffold(
                floatingActionButton = {
                    FloatingActionButton(
                        onClick = {
                            selectedArticle.value?.let {
                                // Nothing is shared while no article exists for the current page;
                                // the string names this button as the source of the share.
                                screenModel.onShareArticle(it, pagerState.currentPage, "article-pager-floating-share-button")
                            }
                        },
                        modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
                        backgroundColor = MaterialTheme.colors.secondary
                    ) {
                        IxdaDexComposables.shareButtonContent()
                    }
                }
            ) { innerPadding ->
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.padding(innerPadding),
                    pageSpacing = Spacing.Medium
                ) { page ->
                    val article = lazyItems.value.getOrNull(page)
                    // Pages beyond the loaded list render nothing.
                    if (article != null) {
                        // Joining the screen key, page index and article id means a different
                        // article at the same index gets a fresh page model instead of reusing the
                        // old one.
                        val pageTag = key + page + article.articleId
                        val screenModelPage = getTaggedScreenModel<ArticlePageScreenModel, ArticlePageScreenModel.Factory>(
                            tag = pageTag
                        ) {
                            it.create(
                                ArticlePageScreenModel.Args(
                                    index = page,
                                    article = article,
                                    analyticsContext = state.analyticsContext
                                )
                            )
                        }
                        ArticlePage(
                            isCurrentPage = pagerState.currentPage == page,
                            screenModel = screenModelPage
                        )
                    }

                }
                // Drawn after the pager, so the spinner appears over the pages while the model's
                // showLoadingSpinner is true.
                FadingVisibility(
                    visible = state.showLoadingSpinner,
                    content = IxdaDexComposables.fadingVisibilityContent
                )
            }
        }
    }

    /**
     * Equality depends only on args, and Args is a data class, so two screens built from equal
     * args compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxdaDexVoyagerScreen) return false

        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, so equal screens share a hash code.
        return args.hashCode()
    }

    override fun toString(): String {
        return "IxdaDexVoyagerScreen(args=$args)"
    }

    /**
     * Args is Parcelable and Serializable, so it can be written to a Parcel or serialized along
     * with the screen.
     */
    @Parcelize
    data class Args(
        val initialData: ExploreRoute,
        val title: TextResource,
        val analyticsContext: AnalyticsContext
    ): Parcelable, Serializable
}
