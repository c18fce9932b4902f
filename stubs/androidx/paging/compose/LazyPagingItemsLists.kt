// Stand-in for paging-compose's LazyListScope.itemsIndexed(LazyPagingItems) extension, which paging 3.5 no longer serves.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * One list item per paged slot; reading items[index] asks the pager to load around it, and a slot
 * not loaded yet gives null.
 */
fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit,
) {
    items(count = items.itemCount) { index ->
        itemContent(index, items[index])
    }
}
