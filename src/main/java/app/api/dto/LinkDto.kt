/*
 * One link: href is required; title and templated default to null when omitted.
 */
package app.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class LinkDto(
    val href: String,
    val title: String? = null,
    val templated: Boolean? = null,
)
