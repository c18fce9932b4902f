/*
 * Wraps an OpenArticleListItemUseCase in a single-property holder that can be passed as an
 * argument.
 */
package app.navigation.args

import app.article.usecase.OpenArticleListItemUseCase

class OpenArticleListItemArgs(
    val openArticleListItem: OpenArticleListItemUseCase,
)
