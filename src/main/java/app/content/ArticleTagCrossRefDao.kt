/*
 * Room insert that stores a list of article-tag links in one call, replacing existing rows that
 * conflict on their key.
 */
package app.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.article.ArticleTagCrossRef

@Dao
interface ArticleTagCrossRefDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCrossRefs(crossRef: List<ArticleTagCrossRef>)
}
