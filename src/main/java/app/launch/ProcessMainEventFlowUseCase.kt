/*
 * Collects MainEvent values from a shared flow for as long as the calling coroutine runs, and
 * turns each one into an activity start, navigation, Facebook login, snackbar or deep-link action.
 * The use case holds the long-lived scope and collaborators. invoke pairs them with the caller's
 * activity, navigator and scaffold state in a private collector, so events are only acted on while
 * invoke is suspended. Suspending work is launched in the use case's scope, so emit returns at
 * once and the next event is not held up. Failures other than cancellation are logged per event,
 * so one bad event does not end collection.
 */
package app.launch

import androidx.activity.ComponentActivity
import androidx.compose.material.ScaffoldState
import facebooklogin.FacebookLoginManager
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.navigator.Navigator
import com.telridex.app.feature_main.domain.model.MainEvent
import logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ProcessMainEventFlowUseCase(
    private val scope: CoroutineScope,
    private val eventFlow: MutableSharedFlow<MainEvent>,
    private val processDeepLink: DeepLinkProcessor,
    private val processDeepLinkWithAction: ProcessDeepLinkWithActionUseCase,
    private val facebookLoginManager: FacebookLoginManager,
) {
    /** Blocks on processing the [eventFlow]. */
    suspend operator fun invoke(
        activity: ComponentActivity,
        navigator: Navigator,
        scaffoldState: ScaffoldState,
    ) {
        Logger.info("Initializing main event flow event collection")
        // Collecting a shared flow never completes normally, so this call returns only by
        // throwing, for example when the calling coroutine is cancelled.
        eventFlow.collect(
            MainEventCollector(activity, navigator, this, scaffoldState)
        )
    }

    /**
     * A new collector is built on each invoke call, so events act on the activity and navigator
     * that call was given; the scope and collaborators are reached through useCase.
     */
    private class MainEventCollector(
        private val activity: ComponentActivity,
        private val navigator: Navigator,
        private val useCase: ProcessMainEventFlowUseCase,
        private val scaffoldState: ScaffoldState,
    ) : FlowCollector<MainEvent> {
        @OptIn(InternalVoyagerApi::class)
        override suspend fun emit(event: MainEvent) {
            try {
                Logger.info("Collected main event: $event")
                when (event) {
                    is MainEvent.StartActivity -> {
                        activity.startActivity(event.intent)
                    }
                    is MainEvent.Navigate -> {
                        // replaceCurrentStack chooses between replacing the whole stack and
                        // pushing event.screens on top of it, which keeps back navigation to the
                        // screen shown now.
                        when {
                            event.replaceCurrentStack -> {
                                // Voyager keeps the models of screens under the top through
                                // replaceAll; drop them so a screen that comes back (the launch
                                // screen) starts anew.
                                navigator.items.dropLast(1).forEach(navigator::dispose)
                                navigator.replaceAll(event.screens)
                            }
                            else -> navigator.push(event.screens)
                        }
                    }
                    is MainEvent.FacebookLogin -> {
                        useCase.facebookLoginManager.login(
                            activity,
                            event.callbackManager,
                            event.permissions,
                        )
                    }
                    is MainEvent.ShowSnackbar -> {
                        // Launch job because snackbar host is suspending
                        useCase.scope.launch {
                            // Jobs launched here run outside the surrounding try, so an exception
                            // thrown inside them is not logged by the catch below.
                            scaffoldState.snackbarHostState.showSnackbar(event.text)
                        }
                    }
                    is MainEvent.ProcessDeepLinkWithAction -> {
                        // Launch job because processing the deep link with its action is suspending
                        useCase.scope.launch {
                            useCase.processDeepLinkWithAction(activity, event.intent, navigator)
                        }
                    }
                    is MainEvent.ProcessDeepLink -> {
                        // The launch action is resolved synchronously from the activity's current
                        // intent, not from anything carried in the event; only the callback is run
                        // in a launched job.
                        val result = useCase.processDeepLink.resolveLaunchAction(activity.intent)
                        useCase.scope.launch { event.callback(result) }
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling the collecting coroutine stops
                // collection instead of being logged as a failed event.
                if (e is CancellationException) {
                    throw e
                }
                Logger.error(e, "Failed to process main event")
            }
        }
    }
}
