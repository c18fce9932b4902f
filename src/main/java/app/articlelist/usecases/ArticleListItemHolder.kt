package app.articlelist.usecases

import app.article.usecase.OpenArticleListItemUseCase

/**
 * Exposes an OpenArticleListItemUseCase under the name openArticleListItem.
 */
class ArticleListItemHolder(
    val openArticleListItem: OpenArticleListItemUseCase,
)
