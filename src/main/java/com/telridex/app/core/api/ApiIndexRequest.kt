package com.telridex.app.core.api

import io.ktor.client.request.HttpRequestBuilder

/**
 * The index fetch adds nothing to the request beyond the URL and the default headers.
 */
object ApiIndexRequest : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) = Unit
}
