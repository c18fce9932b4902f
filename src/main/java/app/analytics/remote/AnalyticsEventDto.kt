/*
 * Wraps one analytics event: its name, time in milliseconds, optional user and free-form JSON
 * data.
 */
package app.analytics.remote

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEventDto(
    val user_id: String?,

    val event_time_ms: Long,

    val event_name: String,

    val event_data: JsonElement?
)
