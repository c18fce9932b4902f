package app.request

import io.ktor.client.request.HttpRequestBuilder

/**
 * Request block for calls that send no body: only the URL and the headers ApiService sets.
 */
object EmptyBody : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) = Unit
}
