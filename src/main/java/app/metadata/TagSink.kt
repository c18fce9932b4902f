package app.metadata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.author.AuthorEntity

@Dao
interface TagSink {

    /**
     * Suspending call that takes the tags as AuthorEntity values, one list per call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTags(tags: List<AuthorEntity>)
}
