/*
 * Shows a feedback form as a Voyager screen whose state and send logic live in
 * FeedbackScreenModel, built from this screen's Args through a Hilt factory. The top bar's send
 * button calls the model's onSend in the model's coroutine scope and pops the navigator only when
 * that reports success. FeedbackContent fills the scaffold body with the same model, and a loading
 * dialog follows the model's collected state, so the view reads from and writes to one shared
 * model.
 */
package feedback3

import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation6.AnalyticsContext
import app.ui.composables.AppTopAppBar as InklTopAppBar
import app.ui.dialogs.LoadingDialog
import app.ui.screen.Screen
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import feedback.composable.FeedbackContent
import java.io.Serializable
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * Args are the screen's only data, so two instances with equal Args compare equal.
 */
data class FeedbackVoyagerScreen(
    private val args: Args,
) : Screen() {

    @Composable
    override fun Content() {
        // The factory lambda is how the Args reach the model's constructor.
        val screenModel = getScreenModel<FeedbackScreenModel, FeedbackScreenModel.Factory> { factory ->
            factory.create(args)
        }
        // Delegated state makes Content recompose when the model's state changes.
        val state by screenModel.collectState()
        val navigator = LocalNavigator.current

        Scaffold(
            topBar = {
                InklTopAppBar(
                    title = stringResource(com.telridex.app.R.string.feedback_activity_title),
                    actions = {
                        Button(
                            onClick = {
                                screenModel.screenModelScope.launch {
                                    // Launched in screenModelScope, so the send is tied to the
                                    // model's lifetime rather than to this composition.
                                    val feedbackCommunicated = screenModel.onSend()
                                    // Leave the screen once the feedback has been sent.
                                    if (feedbackCommunicated) {
                                        // The navigator is nullable; with none present the screen
                                        // stays open even after a successful send.
                                        navigator?.pop()
                                    }
                                }
                            },
                            modifier = Modifier.padding(horizontal = 8.dp),
                            shape = RoundedCornerShape(20.dp),
                            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
                        ) {
                            Text(text = stringResource(com.telridex.app.R.string.feedback_send))
                        }
                    }
                )
            },
        ) { paddingValues ->
            FeedbackContent(
                screenModel = screenModel,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            )
        }

        // Placed after the Scaffold so it sits above it, with its visibility driven by
        // state.showLoadingDialog.
        LoadingDialog(
            show = state.showLoadingDialog,
            text = stringResource(com.telridex.app.R.string.feedback_send_progress)
        )
    }

    /**
     * Parcelize generates the Parcelable code, and Serializable lets the same Args go through
     * either form of saving.
     */
    @Parcelize
    data class Args(
        val analyticsContext: AnalyticsContext,
    ) : Parcelable, Serializable
}
