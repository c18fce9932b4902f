package app.analytics2

import app.analytics.remote.AnalyticsEventDto
import app.request.AnalyticsEventRequest
import app.request.PingRequest
import com.telridex.app.core.api.ApiService
import mn.t_2
import xn.b_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class AnalyticsApi(
    private val api: ApiService
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun ping() {
        // PingRequest is passed as the object itself, so every ping sends the same body.
        val call = api.setup(
            method = t_2.b.b(),
            relativeUrl = PingRoute,
            patch = PingRequest
        ).q0()
        // read the response body as Unit
        val unitType = typeOf<Unit>()
        // The cast throws at runtime if the call result is not Unit.
        call.a(b_2.b(unitType.javaType, Unit::class, unitType)) as Unit
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun send(event: AnalyticsEventDto) {
        // Each call wraps and sends a single event.
        val call = api.setup(
            method = t_2.b.d(),
            relativeUrl = AnalyticsRoute,
            patch = AnalyticsEventRequest(event)
        ).q0()
        // read the response body as Unit
        val unitType = typeOf<Unit>()
        call.a(b_2.b(unitType.javaType, Unit::class, unitType)) as Unit
    }
}
