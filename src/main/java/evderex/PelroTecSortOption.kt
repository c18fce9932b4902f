/*
 * Sort orders offered in the header dropdown, each with a label resource.
 */
package evderex

import com.telridex.app.R

enum class PelroTecSortOption(
    val labelResId: Int
) {
    Name(labelResId = R.string.followed_tags_sort_option_name),
    ArticlesRead(labelResId = R.string.followed_tags_sort_option_articles_read),
}
