/*
 * Draws one tab per label for a pager. Tapping a tab jumps the pager to that page. Selection
 * follows the pager's current page, but the white text moves to whichever tab the swipe is closest
 * to. The truncated and fractional parts of the page offset work out the current and next pages.
 */
package app.ui.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sign

@Composable
fun PillTabs(
    pagerState: PagerState,
    labels: List<String>,
    enabled: Boolean = true,
) {
    val coroutineScope = rememberCoroutineScope()
    val currentPageOffsetFraction = pagerState.currentPageOffset
    val offsetTruncatedToInt = currentPageOffsetFraction.toInt()
    // how far the pager has moved from the current page towards the next one
    val offsetRemainderFraction = abs(currentPageOffsetFraction - offsetTruncatedToInt)
    // Whole pages in the offset are added, so an offset of 1.2 from page 0 gives page 1.
    val currentPage = pagerState.currentPage + offsetTruncatedToInt
    // The next page lies in the direction of the offset's sign. For example, page 1 with offset
    // 0.7 gives remainder 0.7 and next page 2, so tab 2 turns white. With offset -0.3, the
    // remainder is 0.3, the next page is 0, and tab 1 stays white.
    val nextPage = currentPage + currentPageOffsetFraction.sign.toInt()
    labels.forEachIndexed { index, title ->
        val selected = pagerState.currentPage == index
        // highlight the tab the pager is closest to while swiping
        val selectedColor = MaterialTheme.colors.primary
        val unselectedColor = Color.Transparent
        val textColor = when {
            // Below half way the current page keeps the white text. From half way on, the next
            // page takes it, so exactly one tab is white at a time.
            currentPage == index && offsetRemainderFraction < 0.5f -> Color.White
            nextPage == index && offsetRemainderFraction >= 0.5f -> Color.White
            else -> MaterialTheme.colors.onSurface
        }
        Tab(
            selected = selected,
            enabled = enabled,
            onClick = {
                coroutineScope.launch {
                    // The pager jumps straight to the page without an animated scroll.
                    pagerState.scrollToPage(index)
                }
            },
            modifier = Modifier.padding(2.dp),
            text = {
                Text(
                    modifier = Modifier.padding(3.dp),
                    text = title,
                    color = textColor,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.subtitle2,
                )
            },
            selectedContentColor = selectedColor,
            unselectedContentColor = unselectedColor,
        )
    }
}
