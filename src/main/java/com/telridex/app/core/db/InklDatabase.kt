package com.telridex.app.core.db

import androidx.room.RoomDatabase
import app.content.ContentRepository
import app.content.CrossRefStore
import app.feed.FeedDao
import app.metadata.CrossRefSink
import app.metadata.TagSink

/**
 * Room generates the implementation; each abstract getter returns an instance of the type it
 * declares.
 */
abstract class InklDatabase : RoomDatabase() {

    abstract fun getArticleDao(): CrossRefSink

    abstract fun getIssueDao(): ContentRepository

    abstract fun getBookmarkDao(): CrossRefStore

    abstract fun getDownloadDao(): TagSink

    abstract fun getSubscriptionDao(): FeedDao
}
