/*
 * Holds the serializable share texts: a general default message and a Twitter-specific one.
 */
package app.article.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareMessagesDto(
    @SerialName("default")
    val default: String,
    val twitter: String,
)
