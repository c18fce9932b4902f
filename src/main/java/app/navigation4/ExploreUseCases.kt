package app.navigation4

import app.article.usecase.NavigateToArticleUseCase
import app.article.usecase.OpenArticleListItemUseCase
import app.articlelist.usecases.OpenArticleListUseCase
import app.membership2.AdditionalPlanNavigator

/**
 * Groups the navigation dependencies; openPribeZaScreen holds the navigation3
 * ArticleNavigator and openArticleListItem an OpenArticleListItemUseCase.
 */
internal class ExploreUseCases(
    val openMembershipScreen: AdditionalPlanNavigator,
    val openPribeZaScreen: app.navigation3.ArticleNavigator,
    val openArticleList: OpenArticleListUseCase,
    val openIxdaDex: NavigateToArticleUseCase,
    val openArticleListItem: OpenArticleListItemUseCase,
    val searchArticles: SearchArticles,
)
