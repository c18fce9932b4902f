package app.metadata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.author.AuthorEntity

@Dao
interface AuthorDao {

    /**
     * Suspending call that takes the authors as AuthorEntity values, one list per call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAuthors(authors: List<AuthorEntity>)
}
