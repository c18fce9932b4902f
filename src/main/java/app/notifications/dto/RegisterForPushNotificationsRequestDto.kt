/*
 * Request body for registering a device for push notifications, serialized by
 * kotlinx.serialization under a fixed type name with snake_case field names.
 */
package app.notifications.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_notifications.data.remote.dto.RegisterForPushNotificationsRequestDto")
data class RegisterForPushNotificationsRequestDto(
    @SerialName("one_signal_player_id") val oneSignalPlayerId: String,
    @SerialName("device_os") val deviceOs: String,
) {
    /**
     * Prints the same snake_case names used on the wire rather than the Kotlin property names.
     */
    override fun toString(): String {
        return "RegisterForPushNotificationsRequestDto(one_signal_player_id=$oneSignalPlayerId, device_os=$deviceOs)"
    }
}
