package app.ui.composables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

/** The top bar's scroll behaviour: the body's scrolling collapses and brings back the bar */
@OptIn(ExperimentalMaterial3Api::class)
typealias CollapsingScaffoldState = TopAppBarScrollBehavior

/** The bar leaves when the body scrolls down and comes back on any scroll up */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberCollapsingScaffoldState(): CollapsingScaffoldState = TopAppBarDefaults.enterAlwaysScrollBehavior()
