package app.metadata

import app.article.ArticleAuthorCrossRef

interface CrossRefSink {

    /**
     * Suspending call that takes the cross-refs as one list per call.
     */
    suspend fun saveCrossRefs(crossRef: List<ArticleAuthorCrossRef>)
}
