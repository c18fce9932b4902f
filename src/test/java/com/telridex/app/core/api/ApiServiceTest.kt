/*
 * Tests ApiService's shared request rules: resolving named links to URLs, dropping the stored
 * token on a 401, and retrying server errors. Each test first writes the token and host into the
 * settings store through apiService, then builds the service on that same store, so the assertions
 * can read the store afterwards. The backend starts with the test instance and is stopped, along
 * with the coroutine scope, after each test.
 */
package com.telridex.app.core.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.NavigateToTokenUseCase
import app.launch.ScreenNavigator
import app.link.HttpUrl
import app.link.RelativeUrl
import app.main.usecases.SnackbarUseCase
import app.preferences.AppPreferences
import app.settings.AppSettingsModule
import app.settings.data.firstValue
import app.settings.model.AppEnvironment
import app.settings.model.AppFeatureFlags
import app.settings.model.AppSettings
import app.featureflags.StringFlag
import backend.BackendStandIn
import com.sun.net.httpserver.HttpServer
import com.telridex.app.feature_main.domain.model.MainEvent
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules every Api class rests on, through ApiService itself against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiServiceTest {
    private val backend = BackendStandIn().start()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope handed
     * to ApiService.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val store by lazy {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppSettingsModule.provideDataStore(app, AppPreferences(app))
    }

    /**
     * Writes the Development environment with host as its custom host, plus the token, before the
     * service exists; the default host points at the backend.
     */
    private fun apiService(token: String?, host: String = backend.baseUrl): ApiService {
        runBlocking {
            store.updateData {
                AppSettings(environment = AppEnvironment.Development, authToken = token,
                    featureFlags = AppFeatureFlags(customDevEnvHost = StringFlag.Enabled(host)))
            }
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val events = MutableSharedFlow<MainEvent>(extraBufferCapacity = 8)
        return ApiService(store, app, NavigateToTokenUseCase(ScreenNavigator(events)), SnackbarUseCase(app, events), scope)
    }

    @After
    fun stop() {
        scope.cancel()
        backend.stop()
    }

    @Test
    fun linksComeFromTheIndexWithTheirParametersFilledIn() = runBlocking {
        val api = apiService(token = null)
        val url = api.endpointToUrl(RelativeUrl("articleSave", templateParams = mapOf("id" to "101")))
        assertEquals("${backend.baseUrl}articles/101/save", url.value)
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { api.endpointToUrl(RelativeUrl("noSuchRel")) }
        }
        // Without this, runBlocking's value would be the thrown exception, but JUnit needs the
        // test method to return nothing.
        Unit
    }

    @Test
    fun anUnauthorisedAnswerClearsTheStoredToken() = runBlocking {
        val api = apiService(token = "a-token-the-backend-never-issued")
        val error = assertThrows(ClientRequestException::class.java) {
            runBlocking { api.setup(HttpMethod.Get, RelativeUrl("user")) {} }
        }
        assertEquals(HttpStatusCode.Unauthorized, error.response.status)
        // The 401 must also have cleared the token in the same store the service was built on.
        assertNull(store.firstValue().authToken)
    }

    @Test
    fun serverErrorsAreRetried() = runBlocking {
        // Atomic because the server's handler runs on its own threads while the test reads the
        // count.
        val calls = AtomicInteger()
        val flaky = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val status = if (calls.incrementAndGet() <= 2) 503 else 200
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(status, -1)
                exchange.close()
            }
            start()
        }
        try {
            val api = apiService(token = "t")
            val url = "http://${flaky.address.address.hostAddress}:${flaky.address.port}/thing"
            assertEquals(HttpStatusCode.OK, api.setup(HttpMethod.Get, HttpUrl(url, requiresAuth = false)) {}.status)
            // Exactly three calls: two that failed, one that succeeded, and no further call after
            // it.
            assertEquals(3, calls.get())
        } finally {
            flaky.stop(0)
        }
    }
}
