package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.dp

/**
 * @param lazy Use a Lazy composable instead of an eager one
 * @param eagerScrollState State for the [Column] used if [lazy] = false
 * @param lazyScrollState State for the [LazyColumn] used if [lazy] = true
 * @param data Items to be displayed
 */
@Composable
fun <T> HybridColumn(
    lazy: Boolean,
    eagerScrollState: ScrollState,
    lazyScrollState: LazyListState,
    data: List<T>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable (T) -> Unit,
) {
    // Both scroll states must be passed, but only the one matching lazy is attached, so switching
    // modes does not carry the scroll position over.
    if (lazy) {
        LazyColumn(
            modifier = modifier,
            contentPadding = contentPadding,
            state = lazyScrollState,
        ) {
            items(data.size) { index -> content(data[index]) }
        }
    } else {
        // Padding sits inside the scroll, so it scrolls with the items like LazyColumn's
        // contentPadding; every item is composed at once.
        Column(
            modifier = modifier
                .verticalScroll(eagerScrollState)
                .padding(contentPadding),
        ) {
            data.forEach { item -> content(item) }
        }
    }
}
