/*
 * Keeps the saved-articles empty-state composable in one object, so the list container gets the
 * same lambda instance on every recomposition instead of a new one.
 */
package app.feature.savedarticles

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.composables.EmptyState
import com.telridex.app.R

internal object SavedArticlesSingletons {
    // Shown when the user has no saved articles
    val emptyStateContent: @Composable () -> Unit = {
        EmptyState(
            R.drawable.paper_looking_glass,
            stringResource(R.string.empty_state_saved_articles_heading),
            stringResource(R.string.empty_state_saved_articles_message),
        )
    }
}
