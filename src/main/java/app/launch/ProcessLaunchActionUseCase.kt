/*
 * Routes a resolved LaunchAction to the navigator or use case that handles it, and does nothing
 * for NoOp. Each action type in the when goes to exactly one target.
 * ProcessDeepLinkWithActionUseCase calls it once the current screen allows the action.
 */
package app.launch

import app.analytics.event.AnalyticsEvent as LaunchAction
import app.article.usecase.NavigateToArticleUseCase
import app.main.usecases.UrlNavigationUseCase
import timber.log.Timber
import app.navigation3.ArticleNavigator
import app.auth.NavigateToTokenUseCase
import app.membership2.AdditionalPlanNavigator
import app.recommend.RecommendNavigationUseCase

class ProcessLaunchActionUseCase(
    private val openAuthScreen: NavigateToTokenUseCase,
    private val openIxdaDexScreen: NavigateToArticleUseCase,
    private val openPribeZaScreen: ArticleNavigator,
    private val openMembershipScreen: AdditionalPlanNavigator,
    private val openRecommendScreen: RecommendNavigationUseCase,
    private val openCustomTab: UrlNavigationUseCase,
) {

    suspend fun process(action: LaunchAction) {
        Timber.i("Processing launch action: $action")

        // ArticleEvent and ArticleIdEvent go to different targets: known-path and articles-host
        // links open through openIxdaDexScreen, and morning-edition links open through
        // openPribeZaScreen.
        when (action) {
            is LaunchAction.NoOp -> Unit
            is LaunchAction.ArticleEvent -> openIxdaDexScreen.handleAction(action)
            is LaunchAction.TokenEvent -> openAuthScreen(action)
            is LaunchAction.AdditionalPlanEvent -> openMembershipScreen.handleAction(action)
            is LaunchAction.ArticleIdEvent -> openPribeZaScreen.openArticleFromAction(action)
            is LaunchAction.ContextEvent -> openRecommendScreen.navigate(action)
            is LaunchAction.UrlEvent -> openCustomTab.openAction(action)
        }
    }
}
