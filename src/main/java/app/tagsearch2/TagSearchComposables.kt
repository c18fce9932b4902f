/*
 * Holds the composable shown before any tag search runs: a placeholder with a drawable, a heading
 * and a message.
 */
package app.tagsearch2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.composables.EmptyPlaceholder
import com.telridex.app.R

object TagSearchComposables {

    /**
     * As a value of composable function type, it can be passed wherever a composable lambda is
     * expected.
     */
    val initialSearchContent: @Composable () -> Unit = @Composable {
        EmptyPlaceholder(
            icon = R.drawable.paper_looking_glass,
            heading = stringResource(R.string.initial_search_title),
            message = stringResource(R.string.initial_tag_search_message)
        )
    }
}
