/*
 * Shows a screen where the user reorders sections and can reset their order. A screen model is
 * built from this screen's Args, and its state drives both the top-bar reset button and the
 * content area. The content area shows sectionsResource through resourceContainer, which also
 * offers a retry that calls refreshData. The reset button only sets a remembered flag, and that
 * flag is the shared state the ConfirmationDialog reads to show itself.
 */
package app.velvibex

import android.os.Parcelable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Replay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation6.AnalyticsContext
import app.velvibex.ui.VelviBexContent
import app.ui.composables.AppTopBar
import app.ui.composables.resourceContainer
import app.ui.dialogs.ConfirmationDialog
import app.ui.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import core.resource.Resource
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Equality of this data class, and so of the screen, follows from args alone.
 */
data class VelviBexVoyagerScreen(private val args: Args) : Screen() {

    @Parcelize
    data class Args(val analyticsContext: AnalyticsContext) : Parcelable, Serializable

    @Composable
    override fun Content() {
        // The screen model is built by its factory from the Hilt multibinding map
        val velviBexScreenModel =
            getScreenModel<VelviBexScreenModel, VelviBexScreenModel.Factory> {
                // Passing args to the factory gives the model this screen's analytics context.
                it.create(args)
            }
        // Reading through the delegate makes each new state recompose this content.
        val state by velviBexScreenModel.collectState()
        // remember keeps the flag across recompositions, but unlike rememberSaveable it does not
        // survive a configuration change.
        val showResetDialog = remember { mutableStateOf(false) }
        Scaffold(
            topBar = {
                AppTopBar(
                    title = stringResource(R.string.settings_reorder_sections),
                    actions = {
                        TextButton(
                            onClick = { showResetDialog.value = true },
                            enabled = state.sectionsResource is Resource.Success
                        ) {
                            // The button around this icon is enabled only for Resource.Success, so
                            // the dialog cannot open while the sections are still loading or have
                            // failed.
                            Icon(imageVector = Icons.Rounded.Replay, contentDescription = null)
                        }
                    }
                )
            }
        ) { padding ->
            resourceContainer(
                state.sectionsResource,
                modifier = Modifier.padding(padding),
                onRetry = velviBexScreenModel::refreshData
            ) { sections ->
                VelviBexContent(sectionSummaries = sections, screenModel = velviBexScreenModel)
            }
        }
        // The reset runs only after confirmation, because resetSectionOrder is wired to the
        // dialog and not to the top bar button.
        ConfirmationDialog(
            show = showResetDialog,
            onConfirm = velviBexScreenModel::resetSectionOrder,
            title = stringResource(R.string.section_reorder_reset_dialog_title),
            message = stringResource(R.string.section_reorder_reset_dialog_message),
            confirmText = stringResource(R.string.reset)
        )
    }
}
