/*
 * Keeps one top-bar lambda, so every composition reuses the same instance. It draws AppTopBar with
 * the given scroll behavior and the morning edition title string.
 */
package app.pribeza.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R
import app.ui.composables.AppTopBar

/**
 * For reusing composable lambdas where possible.
 */
internal object PribeZaSingletons {

    val topBar:
            @Composable
            (TopAppBarScrollBehavior) -> Unit = {
            AppTopBar(
                scrollBehavior = it,
                title = stringResource(R.string.morning_edition_activity_title),
            )
        }
}
