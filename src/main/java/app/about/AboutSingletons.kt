/*
 * Holds two composable lambdas as object fields, so each is built once and shared by every caller
 * on the about screen.
 */
package app.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.ui.composables.AppTopAppBar as InklTopAppBar
import com.telridex.app.R

internal object AboutSingletons {
    /**
     * Takes the caller's scroll behavior and passes it to InklTopAppBar, titled with the
     * settings_about string, so the bar follows scrolling.
     */
    val topBar = composableLambdaInstance(
        key = -890731387,
        tracked = false,
        block = @Composable { scrollBehavior: TopAppBarScrollBehavior ->
            InklTopAppBar(
                title = stringResource(R.string.settings_about),
                scrollBehavior = scrollBehavior
            )
        }
    )

    /**
     * The RowScope receiver is ignored; only the recommend_button_text label is drawn.
     */
    val recommendButtonContent = composableLambdaInstance(
        key = 899036860,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(text = stringResource(R.string.recommend_button_text))
        }
    )
}
