/*
 * Shows the explore screen's shelves in a pull-to-refresh column, picking a composable for each
 * shelf type and sending clicks back to the screen model. The column is lazy or eager depending on
 * a feature flag, and each mode has its own scroll state held in the screen state. Carousel
 * shelves keep their horizontal scroll state in a map keyed by the shelf, so it survives
 * recomposition. Placeholder shelves, and any shelf type not matched here, draw nothing.
 */
package app.explore.shelf

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.explore.ui.ArticleCarouselShelfComponent
import app.explore.articlecarousel.ArticleListCarouselShelfComponent
import app.ui.composables.HybridColumn
import app.ui.composables.PullRefreshScaffold
import feature.explore.ui.ExploreScreenModel
import feature.explore.ui.ExploreState
import app.settings.data.localAppSettings
import app.explore3.ExploreShelf
import app.explore3.ExploreShelves
import app.ui.theme.Spacing

@Composable
internal fun ExploreContent(
    screenModel: ExploreScreenModel,
    shelves: ExploreShelves,
) {
    // Read through the by delegate, so every use of state below goes through the collected value.
    val state: ExploreState by screenModel.collectState()
    val settings = localAppSettings().current

    // Pull-to-refresh is only enabled while the explore screen is shown
    val isExploreScreen = state.screenState == ExploreState.ScreenState.EXPLORE

    // The refresh callback always calls refreshData with true, and the indicator follows
    // state.isRefreshing until the model clears it.
    PullRefreshScaffold(
        refreshing = state.isRefreshing,
        onRefresh = {
            screenModel.refreshData(true)
        },
        enabled = isExploreScreen,
    ) {
        // Both scroll states are passed in, and the lazy flag picks which layout is used, so the
        // position in each mode lives in the screen state rather than in this composable.
        HybridColumn<ExploreShelf>(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = Spacing.medium),
            lazy = settings.featureFlags.lazyLoadingInExplore,
            eagerScrollState = state.exploreEagerScrollState,
            lazyScrollState = state.exploreLazyScrollState,
            data = shelves.data,
        ) { item: ExploreShelf ->
            when (item) {
                is ExploreShelf.PlaceholderShelf -> {}
                is ExploreShelf.PribeZaShelf -> PribeZaShelfComponent(
                    shelf = item,
                    onClick = { screenModel.onPribeZaClick(item) },
                )
                is ExploreShelf.ArticleCarouselShelf -> {
                    // getOrPut creates a LazyListState the first time a shelf is seen and reuses
                    // it after that, so equal shelves share one scroll position.
                    val shelfScrollState = state.shelfScrollStateMap
                        .getOrPut(item) { LazyListState() }
                    ArticleCarouselShelfComponent(
                        shelf = item,
                        onClick = { index, article ->
                            screenModel.onArticleCarouselItemClick(index, article, item)
                        },
                        lazyListState = shelfScrollState
                    )
                }
                is ExploreShelf.ArticleListCarouselShelf -> {
                    val shelfScrollState = state.shelfScrollStateMap
                        .getOrPut(item) { LazyListState() }
                    // Unlike the carousel above, the click goes straight to the model's method
                    // reference, without wrapping it to add the shelf.
                    ArticleListCarouselShelfComponent(
                        data = item,
                        lazyListState = shelfScrollState,
                        onClick = screenModel::onArticleListCarouselItemClick,
                    )
                }
                is ExploreShelf.MembershipOptionsShelf -> MembershipOptionsShelf(
                    shelf = item,
                    onClick = { screenModel.onMembershipClick(item) })

                else -> {}
            }
        }
    }
}
