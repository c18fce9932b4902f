/*
 * Compose helpers that remember a SnapPositionState for a LazyListState and wrap it in a
 * SnapFlingBehavior. The fling helper gets its state from rememberSnapState, then delegates to the
 * overload that takes snapPosition. The file-level opt-in covers the experimental Snapper API.
 */
@file:OptIn(ExperimentalSnapperApi::class)

package app.ui.snaplist

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.chrisbanes.snapper.ExperimentalSnapperApi

/**
 * Remembers a [SnapPositionState] for [lazyListState] and updates its minimum fling distance.
 */
@Composable
fun rememberSnapState(
    lazyListState: LazyListState,
    snapOffset: SnapOffset = SnapOffsets.centerOffset,
    minFlingDistance: Dp = 0.dp
): SnapPositionState =
    remember(lazyListState, snapOffset) {
        // The state is keyed on the list state and the offset, so changing either builds a new
        // one.
        SnapPositionState(lazyListState, snapOffset)
    }.also {
        // The distance is not a key. It is converted to pixels and set again on each
        // recomposition, so 8.dp at density 2 gives 16f.
        it.setMinFlingDistance(LocalDensity.current.run { minFlingDistance.toPx() })
    }

/**
 * Remembers a [SnapFlingBehavior] that snaps the items of [lazyListState].
 */
@Composable
fun rememberSnapFlingBehavior(
    lazyListState: LazyListState,
    snapOffset: SnapOffset = SnapOffsets.centerOffset,
    minFlingDistance: Dp = 0.dp,
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    springAnimationSpec: AnimationSpec<Float> =
        SnapFlingSpecs.springSpec(),
    snapIndex: SnapIndex
): SnapFlingBehavior =
    rememberSnapFlingBehavior(
        snapPosition = rememberSnapState(lazyListState, snapOffset, minFlingDistance),
        decayAnimationSpec = decayAnimationSpec,
        springAnimationSpec = springAnimationSpec,
        snapIndex = snapIndex
    )
