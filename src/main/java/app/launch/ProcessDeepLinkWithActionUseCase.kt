/*
 * Resolves a deep link into a LaunchAction and acts on it according to the screen on top of the
 * Voyager navigator, clearing the activity's intent once the action is handled. The launch screen
 * defers everything. The auth screen accepts only token and URL actions and leaves any other link
 * on the intent for a later pass.
 */
package app.launch

import app.analytics.event.AnalyticsEvent as LaunchAction
import android.app.Activity
import android.content.Intent
import auth.AuthVoyagerScreen
import com.telridex.app.feature_main.domain.model.MainEvent
import app.auth2.AuthCredential
import timber.log.Timber
import kotlinx.coroutines.flow.MutableSharedFlow
import launch.ui.LaunchVoyagerScreen
import cafe.adriel.voyager.navigator.Navigator

class ProcessDeepLinkWithActionUseCase(
    private val processDeepLink: DeepLinkProcessor,
    private val processLaunchAction: ProcessLaunchActionUseCase,
    private val authEventFlow: MutableSharedFlow<AuthCredential>,
    private val mainEventFlow: MutableSharedFlow<MainEvent>,
) {

    suspend fun emitDeepLinkEvent(intent: Intent? = null) {
        mainEventFlow.emit(MainEvent.ProcessDeepLinkWithAction(intent))
    }

    suspend operator fun invoke(activity: Activity, intent: Intent?, navigator: Navigator) {
        val screen = navigator.lastItem
        Timber.i("Processing deep link with action on screen: $screen")

        // An explicit intent takes precedence; otherwise the activity's current intent is read,
        // which may still hold a link left by an earlier deferred pass.
        val action = processDeepLink.resolveLaunchAction(intent ?: activity.intent)

        when (screen) {
            is LaunchVoyagerScreen -> {
                // The intent is not reset on the launch screen
                return
            }
            is AuthVoyagerScreen -> {
                when (action) {
                    is LaunchAction.TokenEvent -> {
                        // A login link yields a null token, so nothing is emitted, but the intent
                        // is still cleared.
                        action.token?.let { token -> authEventFlow.emit(AuthCredential.TokenCredential(token)) }
                        activity.resetIntent()
                    }
                    is LaunchAction.UrlEvent -> {
                        processLaunchAction.process(action)
                        activity.resetIntent()
                    }
                    else -> {}
                }
            }
            else -> {
                processLaunchAction.process(action)
                activity.resetIntent()
            }
        }
    }

    private fun Activity.resetIntent() {
        // Keeps only the action and drops data and extras, so activity.intent no longer carries
        // the handled link.
        intent = Intent(intent.action)
    }
}
