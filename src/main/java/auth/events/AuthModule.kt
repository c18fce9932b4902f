/*
 * Creates the flow that carries auth credentials and provides the Facebook login manager.
 */
package auth.events

import app.auth2.AuthCredential
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import facebooklogin.FacebookLoginManager

object AuthModule {

    /**
     * Each call builds and logs a new flow with replay 0. Emitters and collectors must share one
     * instance, and a collector only sees values emitted after it subscribes.
     */
    fun authEventFlow(): MutableSharedFlow<AuthCredential> {
        Logger.instance.info("Initializing auth event flow")
        return MutableSharedFlow(replay = 0)
    }

    // Provide the shared login manager instance
    fun provideFacebookLoginManager(): FacebookLoginManager = FacebookLoginManager.getInstance()
}
