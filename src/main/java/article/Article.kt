/*
 * Article is a parcelable and Java-serializable model of one article, built from an ArticleDto.
 * The DTO constructor maps fields, wraps link strings in HttpUrl, assembles a Publisher from the
 * embedded data, and then caches the new instance in ArticleRepository. publishedAt is parsed from
 * the raw string on each primary-constructor call and is not written by serialization; readResolve
 * re-derives it. shareIntent turns the share fields into an Android share Intent.
 */
package article

import android.content.Intent
import android.os.Parcelable
import app.android.createShareIntent
import app.article.dto.ArticleDto
import app.article2.ArticleRepository
import app.link.HttpUrl
import app.time.Timestamp
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Article(
    val adminArticleUrl: HttpUrl?,
    val audioCoverImage: Image?,
    val diveDeeperTitle: String,
    val excerpt: String?,
    val externalUrl: String?,
    val articleId: String,
    val isDiveDeeperSupported: Boolean?,
    val isExternal: Boolean,
    val isLocked: Boolean,
    val isSaved: Boolean,
    val languageDirection: TextDirection,
    val leadImage: Image?,
    val paywallHeader: String?,
    val paywallMessage: String?,
    private val publishedAtRaw: String,
    private val requiresStandaloneWebView: Boolean?,
    val shareMessages: ShareMessages,
    val shareUrl: String,
    val thumbnail: Image?,
    val title: String,
    val publisher: Publisher,
    val reaction: ReactionButton,
    val speechUrl: HttpUrl?
) : Parcelable, Serializable {
    /**
     * Parcelize recreates the object through the primary constructor, so this value is rebuilt
     * there as well; the Java serialization path is covered by readResolve below.
     */
    @Transient
    val publishedAt: Timestamp = Timestamp.from(publishedAtRaw)

    // Java deserialization skips the constructor, so the copy computes publishedAt again.
    private fun readResolve(): Any = copy()

    /**
     * Optional admin and speech links become HttpUrl only when present, otherwise null. Images go
     * through Image.fromNullableDto, and the publisher combines the top-level publisherId with the
     * embedded publisher's name, icon, logos and colours.
     */
    constructor(
        dto: ArticleDto,
        articleRepository: ArticleRepository
    ) : this(
        adminArticleUrl = dto.adminArticleUrl?.let { HttpUrl(it) },
        audioCoverImage = Image.fromNullableDto(dto.audioCoverImage),
        diveDeeperTitle = dto.diveDeeperTitle,
        excerpt = dto.excerpt,
        externalUrl = dto.externalUrl,
        articleId = dto.id,
        isDiveDeeperSupported = dto.diveDeeperSupported,
        isExternal = dto.external,
        isLocked = dto.locked,
        isSaved = dto.isSaved,
        languageDirection = TextDirection.fromDto(dto.languageDirection),
        leadImage = Image.fromNullableDto(dto.leadImage),
        paywallHeader = dto.paywallHeader,
        paywallMessage = dto.paywallMessage,
        publishedAtRaw = dto.publishedAt,
        requiresStandaloneWebView = dto.requiresStandaloneWebView,
        shareMessages = ShareMessages(dto.shareMessages),
        shareUrl = dto.shareUrl,
        thumbnail = Image.fromNullableDto(dto.thumbnail),
        title = dto.title,
        publisher = Publisher(
            id = dto.publisherId,
            name = dto.embedded.publisher.name,
            icon = Image.fromNullableDto(dto.embedded.publisher.icon),
            logoUrl = dto.embedded.publisher.logo.url,
            logoNightUrl = dto.embedded.publisher.logoNight.url,
            logoBackgroundColor = dto.embedded.publisher.logoBackgroundColor,
            logoBackgroundColorNight = dto.embedded.publisher.logoBackgroundColorNight
        ),
        reaction = ReactionButton.fromValue(dto.reaction),
        speechUrl = dto.links.speech?.href?.let { HttpUrl(it) }
    ) {
        // This runs after the primary constructor, so the cached object already has publishedAt
        // set. Only this DTO path caches; copies, parcel restores and deserialized objects are not
        // passed to cacheArticle.
        articleRepository.cacheArticle(
            this
        )
    }

    /**
     * The text is the twitter share message, a newline, then shareUrl. The title goes in as the
     * second argument.
     */
    fun shareIntent(): Intent =
        createShareIntent(
            "${shareMessages.twitter}\n$shareUrl",
            title,
            "Newsstand"
        )
}
