@file:OptIn(ExperimentalSnapperApi::class)

package app.ui.snaplist

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.SnapperFlingBehavior
import dev.chrisbanes.snapper.SnapperFlingBehaviorDefaults
import dev.chrisbanes.snapper.SnapperLayoutInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo
import kotlin.math.absoluteValue

/** An item of the snapping list: its index, offset and size */
typealias SnapItemInfo = SnapperLayoutItemInfo

/** Where an item snaps to, from the list's layout and the item */
typealias SnapOffset = (layoutInfo: LazyListLayoutInfo, item: SnapItemInfo) -> Int

/** Which index a fling settles on, from the layout, the start index and the fling's target */
typealias SnapIndex = (layoutInfo: SnapperLayoutInfo, startIndex: Int, targetIndex: Int) -> Int

/** The fling behaviour that snaps the list's items */
typealias SnapFlingBehavior = SnapperFlingBehavior

/**
 * The snapping position of a lazy list: its layout as the fling behaviour reads it, with items
 * snapping to [snapOffset].
 */
class SnapPositionState(lazyListState: LazyListState, snapOffset: SnapOffset) {
    val layoutInfo: SnapperLayoutInfo =
        LazyListSnapperLayoutInfo(lazyListState, { _, item -> snapOffset(lazyListState.layoutInfo, item) })

    /** In pixels: a fling that would move the list less than this stays on its item */
    var minFlingDistancePx: Float = 0f
        private set

    fun setMinFlingDistance(distance: Float) {
        minFlingDistancePx = distance
    }
}

/** The animation specs the snapping flings use */
object SnapFlingSpecs {
    fun springSpec(): AnimationSpec<Float> = SnapperFlingBehaviorDefaults.SpringAnimationSpec
}

/**
 * Remembers a [SnapFlingBehavior] for [snapPosition]; a fling shorter than its minimum fling
 * distance settles back on the start index.
 */
@Composable
fun rememberSnapFlingBehavior(
    snapPosition: SnapPositionState,
    decayAnimationSpec: DecayAnimationSpec<Float>,
    springAnimationSpec: AnimationSpec<Float>,
    snapIndex: SnapIndex,
): SnapFlingBehavior = remember(snapPosition, decayAnimationSpec, springAnimationSpec, snapIndex) {
    SnapperFlingBehavior(
        layoutInfo = snapPosition.layoutInfo,
        decayAnimationSpec = decayAnimationSpec,
        springAnimationSpec = springAnimationSpec,
        snapIndex = { layoutInfo, startIndex, targetIndex ->
            val index = snapIndex(layoutInfo, startIndex, targetIndex)
            if (layoutInfo.distanceToIndexSnap(index).absoluteValue < snapPosition.minFlingDistancePx) startIndex else index
        },
    )
}
