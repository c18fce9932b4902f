package app.metadata

import app.author.AuthorEntity

interface TagSink {

    /**
     * Suspending call that takes the tags as AuthorEntity values, one list per call.
     */
    suspend fun saveTags(tags: List<AuthorEntity>)
}
