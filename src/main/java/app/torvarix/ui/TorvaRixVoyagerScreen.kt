/*
 * Compose screen for news filters that gets its screen model from a Hilt factory fed with the
 * screen's args. It collects that model's state, so the UI redraws from it. A top-bar reset button
 * opens a confirmation dialog, and confirming calls resetFilters. The loading status drives both
 * whether that button is enabled and what resourceContainer shows around PublisherFiltersContent.
 */
package app.torvarix.ui

import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.torvarix.ui2.PublisherFiltersContent
import app.navigation6.AnalyticsContext
import app.ui.composables.AppTopAppBar as InklTopAppBar
import app.ui.composables.resourceContainer
import app.ui.dialogs.ConfirmationDialog
import app.ui.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import core.resource.Resource
import java.io.Serializable
import kotlinx.parcelize.Parcelize

data class TorvaRixVoyagerScreen(val args: Args) : Screen() {

    /**
     * Parcelize generates the Parcelable implementation, so the args can also travel as a
     * Parcelable besides Serializable.
     */
    @Parcelize
    data class Args(val analyticsContext: AnalyticsContext) : Parcelable, Serializable

    @Composable
    override fun Content() {
        // The screen model comes from the Hilt-provided factory for these args
        val screenModel = getScreenModel<TorvaRixScreenModel, TorvaRixScreenModel.TorvaRixScreenModelFactory> { factory ->
            factory.create(args)
        }

        // Delegated read, so each access to state uses the latest collected value.
        val state by screenModel.collectState()

        // remember keeps the flag across recompositions; it starts false, so the dialog is hidden
        // on first display.
        val resetDialogVisible = remember { mutableStateOf(false) }
        // The dialog reads and writes the same flag that the top-bar button sets to true.
        ConfirmationDialog(
            show = resetDialogVisible,
            onConfirm = {
                resetDialogVisible.value = false
                screenModel.resetFilters()
            },
            title = stringResource(R.string.section_filters_reset_dialog_title),
            message = stringResource(R.string.section_filters_reset_dialog_message),
            confirmText = stringResource(R.string.reset)
        )

        // While loading status is anything but Success, the reset button stays disabled, so a
        // reset cannot run before the filters have loaded.
        Scaffold(
            topBar = {
                InklTopAppBar(
                    title = stringResource(R.string.settings_news_filters),
                    actions = {
                        IconButton(
                            onClick = { resetDialogVisible.value = true },
                            enabled = state.loadingStatus is Resource.Success
                        ) {
                            // The reset label doubles as the icon's accessibility description.
                            Icon(imageVector = Icons.Rounded.Replay, contentDescription = stringResource(R.string.reset))
                        }
                    }
                )
            },
        ) { innerPadding ->
            resourceContainer(
                resource = state.loadingStatus,
                modifier = Modifier.padding(innerPadding)
            ) {
                // The content gets the whole screen model, not just the state, so it can both read
                // the filters and trigger changes.
                PublisherFiltersContent(
                    screenModel = screenModel,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
