package app.ui.snaplist

/**
 * Offsets that place the snapped item at the start, end or center of the viewport.
 */
object SnapOffsets {

    val startOffset: SnapOffset = { layoutInfo, _ ->
        layoutInfo.viewportStartOffset
    }

    /**
     * Lines the item's end up with the viewport end.
     */
    val endOffset: SnapOffset = { layoutInfo, item ->
        layoutInfo.viewportEndOffset - item.size
    }

    /**
     * For a viewport of 0..1000 and an item of size 200, this gives 0 + (1000 - 0 - 200) / 2 =
     * 400.
     */
    val centerOffset: SnapOffset = { layoutInfo, item ->
        layoutInfo.viewportStartOffset + (layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset - item.size) / 2
    }
}
