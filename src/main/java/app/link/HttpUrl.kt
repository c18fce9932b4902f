/*
 * Wraps an absolute URL string, rejecting anything without an http or https scheme when it is
 * built, and fills named placeholders into new instances.
 */
package app.link

import kotlinx.parcelize.Parcelize

@Parcelize
data class HttpUrl(val value: String, override val requiresAuth: Boolean = true) : BaseUrl(requiresAuth) {

    init {
        require(value.startsWith("http://") || value.startsWith("https://")) {
            "HTTP url must start with http(s) scheme: $value"
        }
    }

    fun replaceTemplate(template: String, newValue: String): HttpUrl {
        return HttpUrl(value.replace("{$template}", newValue))
    }
}
