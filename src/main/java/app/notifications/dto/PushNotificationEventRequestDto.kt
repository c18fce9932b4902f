/*
 * Request body holding a single player id, serialized under the key one_signal_player_id.
 */
package app.notifications.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_notifications.data.remote.dto.PushNotificationEventRequestDto")
data class PushNotificationEventRequestDto(
    val one_signal_player_id: String
)
