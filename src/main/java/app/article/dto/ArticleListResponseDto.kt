package app.article.dto

import kotlinx.serialization.Serializable

@Serializable
data class ArticleListResponseDto(
    val _embedded: ArticleListEmbeddedDto,
    val _links: ArticleListLinksDto
)
