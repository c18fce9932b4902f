/*
 * Returns a tag's name as its display label for pill lists.
 */
package app.article.ui

import tagmodel.Tag

object TagNameMapper : (Tag) -> String {
    override fun invoke(model: Tag) = model.name
}
