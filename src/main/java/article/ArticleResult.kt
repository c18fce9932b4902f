package article

import app.advertisement.Advertisement

/**
 * Offline carries an Advertisement instead of an Article.
 */
sealed interface ArticleResult {
    class Success(val value: Article) : ArticleResult
    class Offline(val value: Advertisement) : ArticleResult
}
