/*
 * Runs a Twitter sign-in round trip: onCreate fetches the auth URL and opens it in a custom tab,
 * and the callback URL later arrives in onNewIntent, where it becomes credentials or a failure.
 * Results go through finishWithResult, which emits onto the injected shared flow for another
 * component to collect and then closes the activity.
 */
package com.telridex.app.feature_auth.ui.twitter

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.android.createCustomTabIntent
import app.auth.GetTwitterAuthUrlUseCase
import app.auth2.AuthCredential
import app.auth2.TwitterAuthCredentials
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Activity that's responsible for launching the Twitter auth custom tab and delivering the output credentials.
 * The callback URL with the credentials arrives through a new intent.
 */
@AndroidEntryPoint
class TwitterAuthActivity: Hilt_TwitterAuthActivity() {

    @Inject
    lateinit var getTwitterAuthUrl: GetTwitterAuthUrlUseCase

    @Inject
    lateinit var authEventFlow: MutableSharedFlow<AuthCredential>

    /**
     * Fires when the custom tab returns, for example on back press; it only finishes, so no
     * credential event is emitted for that path.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish()
    }

    /**
     * emit suspends, so it runs in lifecycleScope, and finish follows it so the activity closes
     * only after the event has been handed to the flow.
     */
    private fun finishWithResult(result: Result<TwitterAuthCredentials>) {
        lifecycleScope.launch {
            authEventFlow.emit(AuthCredential.TwitterResultCredential(result))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val customTabUrl = getTwitterAuthUrl.invoke()
            // A null URL means the use case produced none, and it is reported as a failure instead
            // of opening a tab.
            if (customTabUrl != null) {
                Timber.i("Launching custom tab with twitter auth url")
                resultLauncher.launch(
                    customTabUrl.createCustomTabIntent()
                )
            } else {
                finishWithResult(Result.failure(Exception("Failed to get twitter auth url")))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.i("Twitter auth new intent")

        // An intent without data is ignored and the activity stays open waiting for the callback.
        val uri = intent.data ?: return

        // Any value of the denied parameter, even an empty one, counts as the user refusing.
        uri.getQueryParameter("denied")?.let {
            Timber.i("Twitter authorization was denied")
            finishWithResult(Result.failure(Exception("Twitter auth denied by user")))
            return
        }

        try {
            val credentials = TwitterAuthCredentials(uri)
            finishWithResult(Result.success(credentials))
        } catch (ex: Exception) {
            // Cancellation is rethrown so it is not reported as a parse failure.
            if (ex is CancellationException) {
                throw ex
            } else {
                Timber.e(ex)
                finishWithResult(Result.failure(Exception("Failed to parse twitter callback URL: $uri")))
            }
        }
    }

}
