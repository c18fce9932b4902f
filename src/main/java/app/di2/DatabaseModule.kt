package app.di2

import android.app.Application
import androidx.room.Room
import app.content.ContentRepository
import app.content.CrossRefStore
import app.feed.FeedDao
import app.metadata.CrossRefSink
import app.metadata.TagSink
import com.telridex.app.core.db.InklDatabase

object DatabaseModule {

    fun provideDatabase(app: Application): InklDatabase {
        // The database file is named "inkl". A schema version change without a matching migration
        // drops and recreates every table, erasing stored rows.
        return Room.databaseBuilder(
            app,
            InklDatabase::class.java,
            "inkl"
        ).fallbackToDestructiveMigration().build()
    }

    fun provideFeedDao(db: InklDatabase): FeedDao = db.getSubscriptionDao()

    fun provideSyncDao(db: InklDatabase): ContentRepository = db.getIssueDao()

    fun provideNoteDao(db: InklDatabase): CrossRefSink = db.getArticleDao()

    fun provideTagDao(db: InklDatabase): TagSink = db.getDownloadDao()

    fun provideSettingsDao(db: InklDatabase): CrossRefStore = db.getBookmarkDao()
}
