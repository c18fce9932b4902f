/*
 * Serializable holder for the list of articles found under a section's "_embedded" key, with each
 * entry decoded as an ArticleDto.
 */
package app.section.dto

import app.article.dto.ArticleDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_section_pager.data.remote.dto.SectionEmbeddedArticlesEmbeddedDto")
data class SectionEmbeddedArticlesEmbeddedDto(
    val articles: List<ArticleDto>
)
