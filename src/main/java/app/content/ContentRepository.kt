package app.content

import app.article.ArticleContentEntity
import app.article.ArticleContentWithData

interface ContentRepository {
    /**
     * The result is nullable, so callers must handle a fetch that yields no content.
     */
    suspend fun fetch(id: String): ArticleContentWithData?

    suspend fun save(content: ArticleContentEntity)

    suspend fun clear()
}
