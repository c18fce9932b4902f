/*
 * Holds the article payload as an immutable data class that kotlinx.serialization decodes into.
 * Properties with defaults may be missing from the input. Nullable properties without defaults,
 * such as excerpt and reaction, must still be present as keys under the default Json settings.
 */
package app.article.dto

import app.image.OptionalImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName only renames the type's descriptor, not any JSON key. The keys
 * "_embedded" and "_links" are mapped to embedded and links by the property-level annotations.
 */
@Serializable
@SerialName("com.telridex.app.feature_article_core.data.remote.dto.ArticleDto")
public data class ArticleDto(
	@SerialName("_embedded")
	val embedded: ArticleEmbeddedDto,
	@SerialName("_links")
	val links: ArticleLinksDto,
	val adminArticleUrl: String? = null,
	val audioCoverImage: OptionalImageDto?,
	val author: String? = null,
	val byline: String? = null,
	val content: String? = null,
	val diveDeeperTitle: String,
	val diveDeeperSupported: Boolean = true,
	val excerpt: String?,
	val external: Boolean = false,
	val externalUrl: String? = null,
	val id: String,
	val isSaved: Boolean,
	val languageDirection: TextDirection,
	val leadImage: OptionalImageDto,
	val locked: Boolean = false,
	val paywallHeader: String? = null,
	val paywallMessage: String? = null,
	val paywallType: String? = null,
	val publishedAt: String,
	val publisherId: String,
	val redirectToExternal: Boolean = false,
	val requiresStandaloneWebView: Boolean = false,
	val sectionId: String,
	val shareMessages: ShareMessagesDto,
	val shareUrl: String,
	val thumbnail: OptionalImageDto,
	val title: String,
	val reaction: String?,
)
