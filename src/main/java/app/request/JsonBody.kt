package app.request

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.json.JsonNull

/**
 * Request block that sends [value] as the JSON body (its @Serializable DTO's keys); a null value
 * is sent as the JSON literal null.
 */
class JsonBody(private val value: Any?) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        val body = value ?: JsonNull
        builder.contentType(ContentType.Application.Json)
        builder.setBody(body, TypeInfo(body::class))
    }
}
