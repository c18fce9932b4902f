package article

import app.advertisement.Advertisement

/**
 * Ad carries an Advertisement instead of an Article.
 */
sealed interface ArticleResult {
    class Success(val value: Article) : ArticleResult
    class Ad(val value: Advertisement) : ArticleResult
}
