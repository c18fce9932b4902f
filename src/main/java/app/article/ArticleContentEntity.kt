/*
 * Room table storing article content, one row per id.
 */
package app.article

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.time.Timestamp

/**
 * The publishedAt index supports queries that filter or sort by publish time.
 */
@Entity(
    tableName = "article_content",
    indices = [
        Index(value = ["publishedAt"])
    ]
)
data class ArticleContentEntity(
    @PrimaryKey
    val id: String,
    val byline: String?,
    val publishedAt: Timestamp,
    val content: String,
    val updatedAt: Timestamp
)
