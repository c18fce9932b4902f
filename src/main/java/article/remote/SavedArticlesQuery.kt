/*
 * Single shared RelativeUrl built from just "savedArticles", with no template parameters.
 */
package article.remote

import app.link.RelativeUrl

internal object SavedArticlesQuery : RelativeUrl("savedArticles")
