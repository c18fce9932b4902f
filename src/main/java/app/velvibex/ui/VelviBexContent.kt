/*
 * Shows a fixed hint banner above a list of section summaries that the user reorders by long-press
 * dragging. The list lives in local state seeded from the parameter. Each move during a drag
 * rewrites that local list, and the new order reaches the screen model only when a drag ends at a
 * different index. A new sectionSummaries list replaces the local copy, and a haptic pulse marks
 * the start of each drag.
 */
package app.velvibex.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.section.SectionSummary
import app.velvibex.VelviBexScreenModel
import app.ui.theme.getOnTertiaryColor
import app.ui.theme.getTertiaryColor
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

@Composable
internal fun VelviBexContent(
    sectionSummaries: List<SectionSummary>,
    screenModel: VelviBexScreenModel,
) {
    // Remembered without a key, so it keeps the dragged order across recompositions; the effect
    // below resyncs it when the input list changes.
    val sectionsState = remember { mutableStateOf(sectionSummaries) }
    // Moving from index 3 to 1 works like this: removeAt(3) returns that item, it is inserted at
    // 1, and the items formerly at 1 and 2 shift to 2 and 3. A fresh list is assigned so Compose
    // sees a new value.
    val moveCallback: (from: ItemPosition, to: ItemPosition) -> Unit = remember(sectionsState) {
        { from, to ->
            if (from != to) {

                val moved = sectionsState.getSections().toMutableList().apply {
                    add(to.index, removeAt(from.index))
                }

                sectionsState.setSections(moved)
            }
        }
    }
    // Sends the whole current local list, not just the two indices. A drag dropped back where it
    // started is ignored.
    val indexChangedCallback = { oldIndex: Int, newIndex: Int ->
        if (oldIndex != newIndex) {
            screenModel.reorderSections(sectionsState.getSections())
        }
    }
    val reorderableState = rememberReorderableLazyListState(
        onMove = moveCallback,
        onDragEnd = indexChangedCallback,
    )
    val haptic = LocalHapticFeedback.current
    // Restarts whenever the dragged key changes, but vibrates only when a drag begins, since the
    // key is null once it ends.
    LaunchedEffect(reorderableState.draggingItemKey) {
        if (null != reorderableState.draggingItemKey) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
    // Overwrites the local order whenever a new list arrives, including any order not yet saved.
    LaunchedEffect(sectionSummaries) {
        sectionsState.setSections(sectionSummaries)
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // A zIndex of 2 draws the banner above the list sibling, so lifted rows pass beneath it.
        Surface(
            modifier = Modifier.fillMaxWidth().zIndex(2f),
            color = MaterialTheme.colors.getTertiaryColor(),
            elevation = 4.dp,
        ) {
            VelviBexSingletons.hintComposable()
        }
        LazyColumn(
            modifier = Modifier.detectReorderAfterLongPress(reorderableState).reorderable(reorderableState),
            state = reorderableState.listState,
        ) {
            // Keying by id lets ReorderableItem follow rows as they move, so ids must be unique.
            items(
                sectionsState.getSections(),
                key = { it.id },
            ) { item ->
                ReorderableItem(reorderableState, key = item.id) { isDragging ->
                    val elevation by animateDpAsState(if (isDragging) 16.dp else 0.dp)
                    // The dragged row animates to the surface color while resting rows use the
                    // on-tertiary color.
                    val backgroundColor by animateColorAsState((if (isDragging) MaterialTheme.colors.surface else MaterialTheme.colors.getOnTertiaryColor()))
                    VelviBexRow(
                        item,
                        color = backgroundColor,
                        modifier = Modifier.clickable {}.shadow(elevation),
                    )
                }
            }
        }
    }
}

/**
 * These helpers only read and write the state value.
 */
private fun MutableState<List<SectionSummary>>.getSections(): List<SectionSummary> = value

private fun MutableState<List<SectionSummary>>.setSections(sections: List<SectionSummary>) {
    value = sections
}
