/*
 * Linear interpolation with no clamping, for example lerpInt(0, 10, 0.25) rounds 2.5 up to 3.
 */
package app.math

import kotlin.math.roundToInt

fun lerp(start: Float, stop: Float, fraction: Float) =
    (1f - fraction) * start + fraction * stop

fun lerpInt(start: Int, stop: Int, fraction: Float): Int =
    start + ((stop - start).toDouble() * fraction).roundToInt()
