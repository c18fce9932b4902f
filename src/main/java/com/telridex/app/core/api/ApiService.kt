/*
 * Wraps a Ktor OkHttp client that talks to an API described by an index document, and publishes
 * that index as state. On construction it fetches the index in the background and stores the
 * index's links, plus the signed-in user if present, in indexState. setup turns an HttpUrl or a
 * RelativeUrl into a request: relative ones suspend in endpointToUrl until the index links are
 * available. It then adds auth and app headers and executes the request. A 401 from any request
 * clears the stored token and, when the app is in the foreground, sends the user to sign in.
 */
package com.telridex.app.core.api

import logging.Logger
import android.app.Application
import android.webkit.WebSettings
import app.android.isAppInBackground
import app.api.dto.ApiIndexDto
import app.auth.NavigateToTokenUseCase
import app.link.BaseUrl
import app.link.HttpUrl
import app.link.RelativeUrl
import app.main.usecases.SnackbarUseCase
import app.navigation6.AnalyticsContext
import app.settings.data.firstValue
import app.settings.model.AppEnvironment
import app.settings.model.AppSettings
import app.flags.FeatureFlags
import app.flags.FeatureKey.Http
import app.state.MutableStateHolder
import app.state.StateSource
import models.TextResource
import carousel.dto.ExploreShelfDto
import carousel.dto.UnknownShelfDto
import com.telridex.app.R
import user.User
import androidx.datastore.core.DataStore
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlin.time.Duration.Companion.seconds

/**
 * Shares one HttpClient and one index state for all API calls, and exposes the index through
 * StateSource.
 */
class ApiService(
    private val dataStore: DataStore<AppSettings>,
    private val app: Application,
    private val openAuthScreen: NavigateToTokenUseCase,
    private val showSnackbar: SnackbarUseCase,
    private val scope: CoroutineScope,
) : StateSource<IndexState> {
    /**
     * Holds a default IndexState until invalidateIndex stores a parsed index, so readers waiting
     * on links suspend until then.
     */
    private val indexState = MutableStateHolder(IndexState())

    val client =
        HttpClient(OkHttp) {
            // Makes non-2xx responses throw, which is what routes a 401 into the validator below.
            expectSuccess = true

            developmentMode = FeatureFlags.current().get(Http.Logging)

            install(ContentNegotiation) {
                json(
                    Json {
                        @OptIn(ExperimentalSerializationApi::class)
                        explicitNulls = false
                        ignoreUnknownKeys = true
                        serializersModule =
                            SerializersModule {
                                // Shelf payloads whose type has no registered subclass decode as
                                // UnknownShelfDto instead of failing the whole response.
                                polymorphic(ExploreShelfDto::class) {
                                    defaultDeserializer { UnknownShelfDto.serializer() }
                                }
                            }
                    },
                )
            }

            install(UserAgent) {
                agent = System.getProperty("http.agent") ?: WebSettings.getDefaultUserAgent(app)
            }

            install(HttpTimeout) {
                requestTimeoutMillis = 60.seconds.inWholeMilliseconds
            }

            install(HttpRequestRetry) {
                // Retries 5xx responses up to five times before the exception reaches the caller.
                retryOnServerErrors(maxRetries = 5)
            }

            HttpResponseValidator {
                handleResponseExceptionWithRequest { cause, _ ->
                    // On 401 drop the stored token and, when the app is visible, ask the user to sign in again
                    if (cause is ClientRequestException && cause.response.status == HttpStatusCode.Unauthorized) {
                        dataStore.updateData { it.copy(authToken = null) }
                        // The token is cleared even in the background, but prompting the user only
                        // happens while the app is visible.
                        if (!app.isAppInBackground()) {
                            showSnackbar.showSnackbar(TextResource.Resource(R.string.auth_token_error))
                            openAuthScreen(analyticsContext = AnalyticsContext())
                        }
                    }
                }
            }
        }

    override val flow
        get() = indexState.flow

    init {
        // Runs in scope, so construction returns before the index is loaded.
        invalidateIndex()
    }

    /**
     * Waits for the first state that has links, looks up endpoint.rel, then fills each template
     * parameter. List parameters are comma-joined, so values [1, 2, 3] fill their key with
     * "1,2,3". If the index lacks the rel, it throws IllegalArgumentException.
     */
    suspend fun endpointToUrl(endpoint: RelativeUrl) =
        flow
            .mapNotNull { it.links }
            .first()[endpoint.rel]
            ?.let { url ->
                endpoint.templateParams.entries.fold(url) { acc, (key, value) ->
                    acc.replaceTemplate(key, value)
                }.let { withParams ->
                    endpoint.templateListParams.entries.fold(withParams) { acc, (key, values) ->
                        acc.replaceTemplate(key, values.joinToString(","))
                    }
                }
            } ?: throw IllegalArgumentException("Missing rel from index: '${endpoint.rel}'")

    /**
     * Resolves the location, adds headers, applies the caller's builder block and executes the
     * request, logging the elapsed time. Relative URLs suspend until the index is loaded.
     */
    suspend fun setup(
        method: HttpMethod,
        url: BaseUrl,
        body: HttpRequestBuilder.() -> Unit,
    ): HttpResponse {
        val remoteLocation = url
        val url =
            when (remoteLocation) {
                is HttpUrl -> {
                    remoteLocation
                }

                is RelativeUrl -> {
                    endpointToUrl(remoteLocation)
                }

                else -> {
                    error("Illegal remote location type")
                }
            }.value
        val logMessage = "${method.value} $url"

        val start = System.currentTimeMillis()

        val builder =
            HttpRequestBuilder().also {
                it.method = method
                it.url(url)
            }

        // Reads the settings once, so the token and device id stay consistent within one request.
        val settings = dataStore.firstValue()

        builder.headers {
            if (remoteLocation.requiresAuth) {
                // Throws before any network call when auth is required and no token is stored;
                // invalidateIndex relies on this to fall back to an unauthenticated fetch.
                append("Authorization", "Bearer ${settings.authToken ?: throw MissingAuthTokenException(url)}")
            }
            append("Inkl-App-Type", "app")
            append("Inkl-App-Platform", "android")
            append("Inkl-App-Version", "7.2.4")
            append("Inkl-Device-Id", settings.deviceId)
            append("Inkl-Device-Time-Zone", TimeZone.currentSystemDefault().id)
            if (app.isAppInBackground()) {
                append("Inkl-Background-Mode", "true")
            }
        }

        // Runs after the default headers, so the caller's block can add to them or set the body
        // last.
        builder.body()

        val result = HttpStatement(builder, client).execute()

        Logger.appLogger.info("<<$logMessage>> operation took: ${System.currentTimeMillis() - start}ms")
        return result
    }

    /**
     * Routes state changes from updateState calls in this class into the private holder.
     */
    override fun StateSource<IndexState>.updateState(function: (IndexState) -> IndexState) {
        with(indexState) { indexState.updateState(function) }
    }

    /**
     * Picks the API host from the stored environment and fetches the index until it succeeds, then
     * replaces the index state. Only Development honours a custom host, falling back to the
     * environment's default host.
     */
    fun invalidateIndex() {
        scope.launch {
            val settings = dataStore.firstValue()

            val baseUrl =
                when (val env = settings.environment) {
                    AppEnvironment.Production, AppEnvironment.Staging -> app.getString(env.apiHost)
                    AppEnvironment.Development -> settings.featureFlags.customDevEnvHost.value ?: app.getString(env.apiHost)
                }

            // Try to fetch the index with auth token. Retry without auth token
            var value: ApiIndexDto? = null
            // Loops with no attempt limit, pausing one second after each failed round, so the
            // index state stays unset until a fetch parses.
            while (value == null) {
                value =
                    try {
                        setup(HttpMethod.Get, HttpUrl(baseUrl, true), ApiIndexRequest).body<ApiIndexDto>()
                    } catch (_: MissingAuthTokenException) {
                        try {
                            setup(HttpMethod.Get, HttpUrl(baseUrl, false), ApiIndexRequest).body<ApiIndexDto>()
                        } catch (_: Exception) {
                            Logger.appLogger.warn("Error fetching index without auth. Retrying...")
                            null
                        }
                    } catch (_: Exception) {
                        Logger.appLogger.warn("Error fetching index with auth. Retrying...")
                        null
                    }
                if (value == null) {
                    delay(1.seconds)
                }
            }

            val index: ApiIndexDto = value

            // Builds a User only when the index embeds one, and turns each link href into an
            // HttpUrl keyed by its rel.
            updateState {
                IndexState(
                    index.embedded?.user?.let { User(it, settings) },
                    index.links.mapValues { (_, v) -> HttpUrl(v.href) },
                )
            }
        }
    }

    /**
     * Thrown by setup when a location requires auth but settings hold no token.
     */
    class MissingAuthTokenException(
        url: String,
    ) : Exception(
            "URL $url requires user to be authenticated",
        )
}
