/*
 * Builds the Room database stored under the name "inkl" and hands out its DAOs. Each DAO provider
 * reads from the database instance it is given, so a database from provideDatabase is needed
 * before any DAO can be obtained.
 */
package app.di2

import android.app.Application
import androidx.room.Room
import app.content.ArticleContentDao
import app.content.ArticleTagCrossRefDao
import app.feed.TagDao
import app.metadata.ArticleAuthorCrossRefDao
import app.metadata.AuthorDao
import com.telridex.app.core.db.InklDatabase

object DatabaseModule {

    fun provideDatabase(app: Application): InklDatabase {
        // With destructive fallback, a schema version change that has no matching migration drops
        // and recreates the tables, so stored data is lost.
        return Room.databaseBuilder(
            app,
            InklDatabase::class.java,
            "inkl"
        ).fallbackToDestructiveMigration().build()
    }

    fun provideTagDao(db: InklDatabase): TagDao = db.getTagDao()

    fun provideArticleContentDao(db: InklDatabase): ArticleContentDao = db.getArticleContentDao()

    fun provideArticleAuthorCrossRefDao(db: InklDatabase): ArticleAuthorCrossRefDao = db.getArticleAuthorCrossRefDao()

    fun provideAuthorDao(db: InklDatabase): AuthorDao = db.getAuthorDao()

    fun provideArticleTagCrossRefDao(db: InklDatabase): ArticleTagCrossRefDao = db.getArticleTagCrossRefDao()
}
