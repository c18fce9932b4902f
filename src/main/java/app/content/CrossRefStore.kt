package app.content

import app.article.ArticleTagCrossRef

interface CrossRefStore {
    /**
     * Takes the whole batch of cross-references in a single call.
     */
    suspend fun saveCrossRefs(crossRef: List<ArticleTagCrossRef>)
}
