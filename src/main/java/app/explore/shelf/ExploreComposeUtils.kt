package app.explore.shelf

import android.graphics.Color as AndroidColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.explore.dto.ExploreColorDto
import app.explore.dto.ExploreImageDto
import app.explore.dto.ExploreUrlDto

/**
 * Resolves an [ExploreImageDto] to a [ExploreUrlDto] for the current theme.
 */
@Composable
fun ExploreImageDto.resolve(): ExploreUrlDto =
    if (MaterialTheme.colors.isLight) light else dark

/**
 * Converts an [ExploreColorDto] to a compose `Color` for the current theme.
 */
@Composable
fun ExploreColorDto.toColor(): Color = colorFor(MaterialTheme.colors.isLight)

/**
 * Returns the URL for the current theme.
 */
@Composable
fun ExploreImageDto.toUrl(): String? = resolve().url

/**
 * Not composable, so it can be used outside composition. parseColor throws
 * IllegalArgumentException on malformed strings, such as one missing the leading '#'.
 */
fun ExploreColorDto.colorFor(isLight: Boolean): Color =
    Color(
        when (isLight) {
            true -> AndroidColor.parseColor(light)
            false -> AndroidColor.parseColor(dark)
        }
    )
