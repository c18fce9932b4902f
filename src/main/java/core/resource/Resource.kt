/*
 * Wraps a value with a load state: success, error carrying a message, loading, or blank.
 */
package core.resource

import models.TextResource

sealed class Resource<T>(
    data: T? = null,
    private val message: TextResource? = null,
) {
    open val data: T? = data

    /**
     * Success overrides data instead of passing it up, so reads still return its own value.
     */
    data class Success<T>(override val data: T?) : Resource<T>()
    data class Error<T>(
        val message: TextResource,
        override val data: T? = null,
    ) : Resource<T>(data, message)
    data class Loading<T>(override val data: T? = null) : Resource<T>(data)
    data class Blank<T>(override val data: T? = null) : Resource<T>(data)
}
