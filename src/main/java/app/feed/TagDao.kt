package app.feed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import tagmodel.Tag

/**
 * Stores the tags of cached article content; a tag already stored is replaced.
 */
@Dao
interface TagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTags(tags: List<Tag>)
}
