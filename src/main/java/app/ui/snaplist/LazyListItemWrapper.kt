/*
 * Adapts a Compose LazyListItemInfo to SnapItemInfo, reading index, offset and size from it on
 * every access.
 */
package app.ui.snaplist

import androidx.compose.foundation.lazy.LazyListItemInfo

internal class LazyListItemWrapper(private val lazyListItem: LazyListItemInfo) :
    SnapItemInfo() {

    override val index: Int get() = lazyListItem.index
    override val offset: Int get() = lazyListItem.offset
    override val size: Int get() = lazyListItem.size
}
