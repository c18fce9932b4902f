/*
 * Sends analytics requests through the shared ApiService. Both methods build a request with
 * api.setup, take its call and read the body as Unit, so callers get no data back and simply
 * suspend until the response is consumed.
 */
package app.analytics2

import app.analytics.remote.AnalyticsEventDto
import app.request.EmptyBody
import app.request.JsonBody
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

class AnalyticsApi(
    private val api: ApiService
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun ping() {
        // The ping sends no body.
        val call = api.setup(
            method = HttpMethod.Get,
            url = PingRoute,
            body = EmptyBody
        ).call
        // read the response body as Unit
        val unitType = typeOf<Unit>()
        call.body(TypeInfo(Unit::class, unitType)) as Unit
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun send(event: AnalyticsEventDto) {
        // Same pattern as ping, but a POST to AnalyticsRoute that carries the event as a JsonBody.
        val call = api.setup(
            method = HttpMethod.Post,
            url = AnalyticsRoute,
            body = JsonBody(event)
        ).call
        // read the response body as Unit
        val unitType = typeOf<Unit>()
        call.body(TypeInfo(Unit::class, unitType)) as Unit
    }
}
