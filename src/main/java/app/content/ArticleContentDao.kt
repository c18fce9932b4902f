/*
 * Room access to cached article content: it fetches one entry with its related data by id inside a
 * transaction (null if absent), saves an entry by replacing any row with the same key, and clears
 * the whole table.
 */
package app.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.article.ArticleContentEntity
import app.article.ArticleContentWithData

@Dao
interface ArticleContentDao {
    @Transaction
    @Query("SELECT * FROM article_content WHERE id = :id")
    suspend fun fetch(id: String): ArticleContentWithData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(content: ArticleContentEntity)

    @Query("DELETE FROM article_content")
    suspend fun clear()
}
