/*
 * Article list response; SerialName maps the JSON keys _embedded and _links onto embedded and
 * links.
 */
package app.article.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArticleListResponseDto(
    @SerialName("_embedded")
	val embedded: ArticleListEmbeddedDto,
    @SerialName("_links")
	val links: ArticleListLinksDto
)
