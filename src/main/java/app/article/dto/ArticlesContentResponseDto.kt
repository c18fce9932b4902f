/*
 * Serializable response holding a list of article content entries.
 */
package app.article.dto

import kotlinx.serialization.Serializable

@Serializable
data class ArticlesContentResponseDto(
    val articlesContent: List<ArticleContentDto>
)
