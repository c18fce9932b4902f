/*
 * Room join table linking article content rows to author rows, many-to-many.
 */
package app.article

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key rejects a duplicate article-author pair.
 */
@Entity(
    tableName = "articles_authors",
    primaryKeys = ["articleContentId", "authorId"],
    indices = [
        Index(value = ["authorId"]), Index(value = ["articleContentId"])
    ]
)
data class ArticleAuthorCrossRef(
    val articleContentId: String,
    val authorId: String
)
