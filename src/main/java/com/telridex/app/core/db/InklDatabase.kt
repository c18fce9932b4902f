package com.telridex.app.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.article.ArticleAuthorCrossRef
import app.article.ArticleContentEntity
import app.article.ArticleTagCrossRef
import app.author.AuthorEntity
import app.content.ContentRepository
import app.content.CrossRefStore
import app.feed.FeedDao
import app.metadata.CrossRefSink
import app.metadata.TagSink
import tagmodel.Tag

/**
 * Room generates the implementation; each abstract getter returns an instance of the type it
 * declares.
 */
@Database(
    entities = [
        ArticleContentEntity::class,
        ArticleTagCrossRef::class,
        ArticleAuthorCrossRef::class,
        Tag::class,
        AuthorEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(TimestampConverter::class, HttpUrlConverter::class)
abstract class InklDatabase : RoomDatabase() {

    abstract fun getArticleDao(): CrossRefSink

    abstract fun getIssueDao(): ContentRepository

    abstract fun getBookmarkDao(): CrossRefStore

    abstract fun getDownloadDao(): TagSink

    abstract fun getSubscriptionDao(): FeedDao
}
