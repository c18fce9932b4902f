/*
 * Bundles the use cases and navigators an article page needs (URL opening, article navigation,
 * content loading, read marking, membership and image zoom) into one constructor-supplied holder.
 */
package article.page

import app.article.usecase.MarkArticleAsReadUseCase
import app.article.usecase.NavigateToArticleUseCase
import app.links.ImageZoomNavigator
import app.membership2.AdditionalPlanNavigator

class ArticlePageCallbacks(
    val openUrl: OpenUrlUseCase,
    val openIxdaDex: NavigateToArticleUseCase,
    val getArticleContent: GetArticleContentUseCase,
    val markArticleAsRead: MarkArticleAsReadUseCase,
    val openMembershipScreen: AdditionalPlanNavigator,
    val openImageZoomScreen: ImageZoomNavigator,
)
