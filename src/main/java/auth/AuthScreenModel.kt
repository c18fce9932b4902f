/*
 * Drives the sign-in screen: it keeps an AuthState in a MutableStateHolder, starts each provider's
 * login and turns the provider's result into success or error handling in LoginHandlers. Twitter
 * and token results come in through the shared authEventFlow, which a collector started in init
 * sends on to onTwitterResult or onTokenAuth. Google and Facebook results come back through
 * callbacks or onGoogleResult. Each flow sets isLoading to true when it starts through
 * handleLoginStart and sets it back to false when it ends. All work runs in screenModelScope, so
 * it stops when the screen model is cleared.
 */
package auth

import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.datastore.core.DataStore
import app.auth.LoginHandlers
import app.auth2.AuthCredential
import app.auth2.AuthProvider
import app.auth2.TwitterAuthCredentials
import logging.Logger
import app.settings.data.firstValue
import app.settings.legal.LegalPage
import app.settings.model.AppSettings
import app.state.MutableStateHolder
import app.state.StateSource
import models.TextResource
import auth.api.AuthApi
import auth.dto.AuthResponseDto
import analytics.AnalyticsRepository
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.telridex.app.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * authEventFlow is shared with outside code, and anything emitted on it, including by this class,
 * is handled by the collector in init.
 */
class AuthScreenModel(
    args: AuthVoyagerScreen.Args,
    dataStore: DataStore<AppSettings>,
    analyticsRepository: AnalyticsRepository,
    private val authApi: AuthApi,
    private val useCases: LoginHandlers,
    private val authEventFlow: MutableSharedFlow<AuthCredential>
) : ScreenModel, StateSource<AuthState> {

    private val state = MutableStateHolder(AuthState())

    init {
        // This collector runs for the model's lifetime, so a credential emitted at any time after
        // construction leads to a login attempt.
        screenModelScope.launch {
            authEventFlow.collect { event ->
                when (event) {
                    is AuthCredential.TwitterResultCredential -> onTwitterResult(event.result)
                    is AuthCredential.TokenCredential -> onTokenAuth(event.token)
                }
            }
        }

        // The analytics context has to be in state before the view events are logged, because both
        // log calls read it back from state.value.
        screenModelScope.launch {
            updateState {
                it.copy(analyticsContext = args.analyticsContext)
            }

            analyticsRepository.logLoginView(state.value.analyticsContext)
            // The registration-wall view is logged only for users whose settings show they have
            // never logged in before.
            if (!dataStore.firstValue().previouslyLoggedIn) {
                analyticsRepository.logRegoWallView(state.value.analyticsContext)
            }

            // A token passed in the screen args starts a token login right away, before any deep
            // link event is emitted.
            args.token?.let { onTokenAuth(it) }
            useCases.processDeepLinkWithAction.emitDeepLinkEvent()
        }
    }

    /**
     * A null result skips both branches, and the only thing left is clearing the loading flag at
     * the end.
     */
    private suspend fun onTwitterResult(result: Result<TwitterAuthCredentials>?) {
        Logger.appLogger.log("Twitter auth result: $result")

        result?.let {
            when {
                it.isSuccess -> {
                    val twitterCredentials = it.getOrThrow()
                    useCases.handleTwitterAuthResult(twitterCredentials,
                        onSuccess = {
                            handleLoginSuccess(provider = AuthProvider.TwitterProvider, dto = it)
                        }, onError = {
                            handleLoginError(provider = AuthProvider.TwitterProvider, error = it)
                        })
                }

                it.isFailure -> {
                    handleLoginError(
                        provider = AuthProvider.TwitterProvider,
                        error = it.exceptionOrNull()
                    )
                }
            }
        }

        setLoading(false)
    }

    private fun setLoading(isLoading: Boolean) {
        updateState {
            it.copy(isLoading)
        }
    }

    /**
     * Sends every state change to the private holder, so `flow`, collectState and getState all see
     * the same value.
     */
    override fun StateSource<AuthState>.updateState(function: (AuthState) -> AuthState) {
        with(state) { this@updateState.updateState(function) }
    }

    override val flow: StateFlow<AuthState>
        get() = state.flow

    @Composable
    override fun collectState() = state.collectState()

    fun getState() = state.value

    /**
     * The error handler is launched, and loading is cleared right away without waiting for that
     * handler to finish.
     */
    private fun handleLoginError(provider: AuthProvider, error: Throwable? = null) {
        screenModelScope.launch {
            useCases.handleLoginError(provider, error)
        }
        setLoading(false)
    }

    /**
     * Loading is set to true at once, before the analytics-context use case runs in its own
     * coroutine.
     */
    private fun handleLoginStart(provider: AuthProvider) {
        setLoading(true)
        screenModelScope.launch {
            useCases.handleLoginStart(state.value.analyticsContext, provider)
        }
    }

    /**
     * Unlike the error path, loading is cleared only after the success handler has finished.
     */
    private fun handleLoginSuccess(provider: AuthProvider, dto: AuthResponseDto) {
        screenModelScope.launch {
            useCases.handleLoginSuccess(dto, provider, state.value.analyticsContext)
            setLoading(false)
        }
    }

    fun openTermsAndConditions() {
        screenModelScope.launch {
            useCases.openEvneZo.openLegalPage(
                state.value.analyticsContext,
                LegalPage.TermsPage
            )
        }
    }

    /**
     * Checks run in this order: an empty string shows the "not provided" message, and a value such
     * as "abc" passes that check but fails the pattern and shows the "invalid" message. Neither
     * case starts a login.
     */
    fun onEmailAuth(email: String) {
        screenModelScope.launch {
            if (email.isEmpty()) {
                useCases.showSnackbar(TextResource.resource(R.string.log_in_email_not_provided))
                return@launch
            }

            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                useCases.showSnackbar(TextResource.resource(R.string.log_in_email_invalid))
                return@launch
            }

            try {
                handleLoginStart(AuthProvider.EmailProvider)
                useCases.authWithEmail(email)
                useCases.openVerifyEmailCodeScreen(email, state.value.analyticsContext)

            } catch (e: Exception) {
                // Cancellation is thrown again so that cancelling the coroutine is not reported as
                // a login error.
                if (e is CancellationException) {
                    throw e
                }
                handleLoginError(AuthProvider.EmailProvider, e)
            }

            setLoading(false)
        }
    }

    /**
     * A null dto from authWithToken is treated as a failed login with no throwable.
     */
    private fun onTokenAuth(token: String) {
        screenModelScope.launch {
            handleLoginStart(AuthProvider.TokenProvider)
            val dto = useCases.authWithToken(token, state.value.analyticsContext)

            if (dto == null) {
                handleLoginError(AuthProvider.TokenProvider)
            } else {
                handleLoginSuccess(AuthProvider.TokenProvider, dto)
            }

            setLoading(false)
        }
    }

    /**
     * Emits a null Twitter result, so the collector calls onTwitterResult(null), which only clears
     * loading.
     */
    fun onEmitTwitterResult() {
        screenModelScope.launch {
            authEventFlow.emit(AuthCredential.TwitterResultCredential(null))
        }
    }

    /**
     * Loading is turned on here, and the use case's callbacks later hide it, report an error or
     * pass a LoginResult on for exchange with the backend.
     */
    fun onFacebookAuth() {
        handleLoginStart(AuthProvider.FacebookProvider)
        screenModelScope.launch {
            useCases.authWithFacebook(
                onHideLoadingDialog = { setLoading(false) },
                onError = { handleLoginError(AuthProvider.FacebookProvider, it) },
                onResult = { onFacebookResult(it) }
            )
        }
    }

    /**
     * The Facebook access token is exchanged through authApi, and any non-cancellation exception
     * from that call becomes a Facebook login error.
     */
    private fun onFacebookResult(result: LoginResult) {
        screenModelScope.launch {
            Logger.appLogger.log("Facebook login result: ${result}")

            try {
                val dto = authApi.authWithFacebook(result.accessToken.token)
                handleLoginSuccess(AuthProvider.FacebookProvider, dto)
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                handleLoginError(AuthProvider.FacebookProvider, e)
            }

            setLoading(false)
        }
    }

    /**
     * Only marks the start, and the account result is delivered later through onGoogleResult.
     */
    fun onGoogleAuth() {
        handleLoginStart(AuthProvider.GoogleProvider)
    }

    /**
     * The result task may be null, and what follows from a null task is left to
     * handleGoogleAuthResult.
     */
    fun onGoogleResult(result: Task<GoogleSignInAccount>?) {
        screenModelScope.launch {
            useCases.handleGoogleAuthResult(
                result,
                onSuccess = {
                    handleLoginSuccess(AuthProvider.GoogleProvider, dto = it)
                },
                onError = {
                    handleLoginError(AuthProvider.GoogleProvider, error = it)
                }
            )
            setLoading(false)
        }
    }

    /**
     * Only marks the start, and the credentials arrive later as a TwitterResultCredential on
     * authEventFlow.
     */
    fun onTwitterAuth() {
        handleLoginStart(AuthProvider.TwitterProvider)
    }

    /**
     * Builds a model for the given screen args.
     */
    interface Factory : ScreenModelFactory {
        fun create(args: AuthVoyagerScreen.Args): AuthScreenModel
    }
}
