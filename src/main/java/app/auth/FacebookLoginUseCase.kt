/*
 * Starts a Facebook login by registering callbacks on a fresh callback manager and then emitting a
 * MainEvent carrying that manager and the email permission, which a collector of the shared flow
 * acts on. Results arrive later through the callbacks: success goes to onResult, errors go to
 * onError and then onHideLoadingDialog, and a cancel only logs and hides the dialog.
 */
package app.auth

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.telridex.app.feature_main.domain.model.MainEvent
import facebooklogin.FacebookLoginManager
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

class FacebookLoginUseCase internal constructor(
    private val loginManager: FacebookLoginManager,
    private val mainEventFlow: MutableSharedFlow<MainEvent>
) {
    suspend operator fun invoke(
        onHideLoadingDialog: () -> Unit,
        onError: (Exception) -> Unit,
        onResult: (LoginResult) -> Unit
    ) {
        // Use a callback manager to handle the response from Facebook
        val callbackManager = CallbackManager.Factory.create()
        // Registration comes before the emit so the callback is already attached when the event
        // goes out.
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // Success does not hide the loading dialog here; onResult is left to handle that.
                override fun onSuccess(result: LoginResult) {
                    onResult.invoke(result)
                }

                override fun onError(error: FacebookException) {
                    onError.invoke(error)
                    onHideLoadingDialog()
                }

                override fun onCancel() {
                    Timber.i("Facebook login canceled")
                    onHideLoadingDialog()
                }
            }
        )

        mainEventFlow.emit(MainEvent.FacebookLogin(callbackManager, listOf("email")))
    }
}
