/*
 * Room join table linking article content rows to tags, many-to-many.
 */
package app.article

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key rejects a duplicate article-tag pair.
 */
@Entity(
    tableName = "articles_tags",
    primaryKeys = ["articleContentId", "tagId"],
    indices = [
        Index(value = ["tagId"]), Index(value = ["articleContentId"])
    ]
)
data class ArticleTagCrossRef(
    val articleContentId: String,
    val tagId: String
)
