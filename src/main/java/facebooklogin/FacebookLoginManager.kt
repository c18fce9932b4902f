package facebooklogin

import androidx.activity.ComponentActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * The one Facebook sign-in manager of the app: FacebookLoginUseCase registers the result callback,
 * the main-event processor starts the sign-in from the activity.
 */
class FacebookLoginManager private constructor(private val loginManager: LoginManager) {

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        loginManager.registerCallback(callbackManager, callback)
    }

    fun login(activity: ComponentActivity, callbackManager: CallbackManager, permissions: List<String>) {
        loginManager.logIn(activity, callbackManager, permissions)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FacebookLoginManager = FacebookLoginManager(LoginManager.getInstance())
    }
}
