package app.articlelist.usecases

import app.article.usecase.OpenAdvertisementUseCase

/**
 * Exposes an OpenAdvertisementUseCase under the name openArticleListItem.
 */
class ArticleListItemHolder(
    val openArticleListItem: OpenAdvertisementUseCase,
)
