/*
 * Serializable article-detail payload whose JSON "_embedded" object carries its tags and authors;
 * author and content may be null.
 */
package app.article.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArticleContentDto(
    @SerialName("_embedded")
	val embedded: ArticleContentEmbeddedDto,
    val author: String?,
    val content: String?,
    val id: String,
    val publishedAt: String,
    val shareUrl: String
)
