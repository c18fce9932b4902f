/*
 * Holds one section with its first page of articles and a link to fetch the next page, built from
 * a SectionDto.
 */
package app.section

import app.article2.ArticleRepository
import app.link.HttpUrl
import app.section.dto.SectionDto
import article.Article
import article.Image

data class Section(
    val articles: List<Article>,
    val nextUrl: HttpUrl?,
    val defaultOrderIndex: Int,
    val icon: Image?,
    val id: String,
    val name: String,
    val showInMenu: Boolean,
) {
    constructor(
        dto: SectionDto,
        articleRepository: ArticleRepository,
    ) : this(
        articles = dto.embedded.articles.embedded.articles.map { Article(it, articleRepository) },
        nextUrl = dto.embedded
            .articles
            .links
            .next
            ?.href
            ?.let { HttpUrl(it) },
        defaultOrderIndex = dto.defaultOrderIndex,
        icon = Image.fromNullableDto(dto.icon),
        id = dto.id,
        name = dto.name,
        showInMenu = dto.showInMenu,
    )
}
