/*
 * Declares a Room DAO that batch-inserts article-author cross references, overwriting rows whose
 * keys conflict.
 */
package app.metadata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.article.ArticleAuthorCrossRef

@Dao
interface ArticleAuthorCrossRefDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCrossRefs(crossRef: List<ArticleAuthorCrossRef>)
}
