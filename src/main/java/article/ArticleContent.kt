/*
 * ArticleContent holds an article's body, byline, tags and authors. It can be built from either of
 * two DTO shapes or from stored ArticleContentWithData, and toEntity converts it back for storage.
 * The date stays as a raw string and is parsed into publishedAt at construction, so every source
 * must supply text that Timestamp.from accepts.
 */
package article

import app.article.ArticleContentEntity
import app.article.ArticleContentWithData
import app.article.dto.ArticleContentDto
import app.article.dto.ArticleDto
import app.author2.Author
import app.time.Clocks
import app.time.Timestamp
import tagmodel.Tag

data class ArticleContent(val byline: String?,
                          val content: String?,
                          val id: String,
                          private val publishedAtRaw: String,
                          val tags: List<Tag>,
                          val authors: List<Author>) {
    @Transient
    val publishedAt: Timestamp = Timestamp.from(publishedAtRaw)

    /**
     * Here the embedded tag and author lists are mapped as given, with no null fallback.
     */
    constructor(dto: ArticleContentDto) : this(
        byline = dto.author,
        content = dto.content,
        id = dto.id,
        publishedAtRaw = dto.publishedAt,
        tags = dto.embedded.tags.map(::Tag),
        authors = dto.embedded.authors.map(::Author)
    )

    /**
     * In the article DTO the embedded tags and authors may be absent; orEmpty turns that into
     * empty lists.
     */
    constructor(dto: ArticleDto) : this(
        byline = dto.byline,
        content = dto.content,
        id = dto.id,
        publishedAtRaw = dto.publishedAt,
        tags = dto.embedded.tags.orEmpty().map(::Tag),
        authors = dto.embedded.authors.orEmpty().map(::Author)
    )

    /**
     * The stored timestamp is turned back into text with toString, and the primary constructor
     * parses it again.
     */
    constructor(entity: ArticleContentWithData) : this(
        byline = entity.content.byline,
        content = entity.content.content,
        id = entity.content.id,
        publishedAtRaw = entity.content.publishedAt.toString(),
        tags = entity.tags,
        authors = entity.authors.map(::Author)
    )

    /**
     * A null content is stored as an empty string, so reading it back yields "" rather than null.
     * updatedAt is set to the current time on every call.
     */
    fun toEntity(): ArticleContentWithData =
        ArticleContentWithData(
            content = ArticleContentEntity(
                id = this.id,
                publishedAt = this.publishedAt,
                content = this.content ?: "",
                byline = this.byline,
                updatedAt = Clocks.now()
            ),
            tags = this.tags,
            authors = this.authors.map(Author::toEntity)
        )

}
