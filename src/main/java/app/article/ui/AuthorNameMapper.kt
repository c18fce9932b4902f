/*
 * Returns an author's name as its display label for pill lists.
 */
package app.article.ui

import app.author2.Author

object AuthorNameMapper : (Author) -> String {
    override fun invoke(model: Author) = model.name
}
