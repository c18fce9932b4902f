/*
 * Room query result pairing an article content row with its tags and authors, both loaded through
 * join tables.
 */
package app.article

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.author.AuthorEntity
import tagmodel.Tag

data class ArticleContentWithData(
    @Embedded val content: ArticleContentEntity,
    @Relation(
        parentColumn = "id",
        entity = Tag::class,
        entityColumn = "id",
        associateBy = Junction(
            value = ArticleTagCrossRef::class,
            parentColumn = "articleContentId",
            entityColumn = "tagId"
        )
    )
    val tags: List<Tag>,
    @Relation(
        parentColumn = "id",
        entity = AuthorEntity::class,
        entityColumn = "id",
        associateBy = Junction(
            value = ArticleAuthorCrossRef::class,
            parentColumn = "articleContentId",
            entityColumn = "authorId"
        )
    )
    val authors: List<AuthorEntity>
)
