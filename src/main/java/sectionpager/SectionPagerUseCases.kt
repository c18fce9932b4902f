package sectionpager

import app.article.usecase.OpenArticleListItemUseCase

/**
 * What a tap on a For You list item opens: the article pager, or an advertisement's target.
 */
class SectionPagerUseCases(
    val openArticle: OpenArticleListItemUseCase,
)
