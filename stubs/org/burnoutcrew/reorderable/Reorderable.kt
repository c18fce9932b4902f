// Stand-in for org.burnoutcrew.reorderable (not served here): drag-to-reorder for a LazyColumn, with only the members the app calls.
package org.burnoutcrew.reorderable

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/** An item's place in the list when a move is reported. */
data class ItemPosition(val index: Int, val key: Any?)

/**
 * Follows one drag: the dragged item's key, how far it has moved, and the moves it has made so far.
 * [onMove] is called each time the dragged item passes the middle of a neighbour; [onDragEnd] gets
 * the index the drag started at and the index it ended at.
 */
class ReorderableLazyListState(
    val listState: LazyListState,
    private val onMove: (ItemPosition, ItemPosition) -> Unit,
    private val onDragEnd: ((startIndex: Int, endIndex: Int) -> Unit)?,
) {
    var draggingItemKey by mutableStateOf<Any?>(null)
        private set

    private var draggingItemIndex by mutableStateOf<Int?>(null)
    private var startIndex = -1
    private var initialOffset = 0
    private var draggedDistance by mutableFloatStateOf(0f)

    private val visibleItems: List<LazyListItemInfo>
        get() = listState.layoutInfo.visibleItemsInfo

    internal fun startDrag(position: Offset) {
        val item = visibleItems.firstOrNull { position.y.toInt() in it.offset..(it.offset + it.size) } ?: return
        draggingItemKey = item.key
        draggingItemIndex = item.index
        startIndex = item.index
        initialOffset = item.offset
        draggedDistance = 0f
    }

    internal fun drag(delta: Float) {
        val index = draggingItemIndex ?: return
        draggedDistance += delta
        // Until the list is laid out again after a move, the dragged item is not yet at its new index.
        val current = visibleItems.firstOrNull { it.key == draggingItemKey } ?: return
        if (current.index != index) return
        val top = initialOffset + draggedDistance
        val bottom = top + current.size
        val target = visibleItems.firstOrNull { item ->
            item.index != index && if (delta > 0) {
                item.index > index && bottom > item.offset + item.size / 2
            } else {
                item.index < index && top < item.offset + item.size / 2
            }
        } ?: return
        onMove(ItemPosition(index, current.key), ItemPosition(target.index, target.key))
        draggingItemIndex = target.index
    }

    internal fun endDrag() {
        val endIndex = draggingItemIndex
        if (endIndex != null) {
            onDragEnd?.invoke(startIndex, endIndex)
        }
        draggingItemKey = null
        draggingItemIndex = null
        draggedDistance = 0f
    }

    /** How far the item with [key] is drawn from its laid-out place: the drag distance for the dragged item, else 0. */
    internal fun translationOf(key: Any?): Float {
        if (key == null || key != draggingItemKey) return 0f
        val laidOut = visibleItems.firstOrNull { it.key == key } ?: return 0f
        return initialOffset + draggedDistance - laidOut.offset
    }
}

@Composable
fun rememberReorderableLazyListState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    onDragEnd: ((startIndex: Int, endIndex: Int) -> Unit)? = null,
): ReorderableLazyListState {
    val currentOnMove by rememberUpdatedState(onMove)
    val currentOnDragEnd by rememberUpdatedState(onDragEnd)
    return remember(listState) {
        ReorderableLazyListState(
            listState = listState,
            onMove = { from, to -> currentOnMove(from, to) },
            onDragEnd = { start, end -> currentOnDragEnd?.invoke(start, end) },
        )
    }
}

/** Starts a drag when an item of the list is long-pressed, and moves it with the finger. */
fun Modifier.detectReorderAfterLongPress(state: ReorderableLazyListState): Modifier =
    pointerInput(state) {
        detectDragGesturesAfterLongPress(
            onDragStart = { offset -> state.startDrag(offset) },
            onDrag = { change, amount ->
                change.consume()
                state.drag(amount.y)
            },
            onDragEnd = { state.endDrag() },
            onDragCancel = { state.endDrag() },
        )
    }

/** Marks the list as reorderable; the drag itself is handled by [detectReorderAfterLongPress]. */
fun Modifier.reorderable(state: ReorderableLazyListState): Modifier = this

/** Draws one item, lifted above the others and following the finger while it is dragged. */
@Composable
fun LazyItemScope.ReorderableItem(
    reorderableState: ReorderableLazyListState,
    key: Any?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val isDragging = key == reorderableState.draggingItemKey
    Box(
        modifier = modifier
            .zIndex(if (isDragging) 1f else 0f)
            .graphicsLayer { translationY = reorderableState.translationOf(key) },
    ) {
        content(isDragging)
    }
}
