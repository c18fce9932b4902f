/*
 * Holds the PagerState shared by the shortcuts pager and its tab row.
 */
package app.shortcuts.pager

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
data class ShortcutsPagerState(
    val pagerState: PagerState = PagerState(),
)
