/*
 * Declares the Room database holding article content, tags and authors, plus the two
 * cross-reference tables that link articles to tags and to authors. Room generates the
 * implementation, and each abstract getter hands out the DAO for its tables.
 */
package com.telridex.app.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.article.ArticleAuthorCrossRef
import app.article.ArticleContentEntity
import app.article.ArticleTagCrossRef
import app.author.AuthorEntity
import app.content.ArticleContentDao
import app.content.ArticleTagCrossRefDao
import app.feed.TagDao
import app.metadata.ArticleAuthorCrossRefDao
import app.metadata.AuthorDao
import tagmodel.Tag

/**
 * Room checks the stored schema against these entities on open, so changing any of them without
 * raising version fails on existing installs; exportSchema off means no schema file is written.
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
/**
 * Lets timestamp and HttpUrl fields be stored as plain column values.
 */
@TypeConverters(TimestampConverter::class, HttpUrlConverter::class)
abstract class InklDatabase : RoomDatabase() {

    abstract fun getArticleAuthorCrossRefDao(): ArticleAuthorCrossRefDao

    abstract fun getArticleContentDao(): ArticleContentDao

    abstract fun getArticleTagCrossRefDao(): ArticleTagCrossRefDao

    abstract fun getAuthorDao(): AuthorDao

    abstract fun getTagDao(): TagDao
}
