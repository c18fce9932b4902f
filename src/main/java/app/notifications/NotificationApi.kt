/*
 * Sends push-notification calls to the backend through ApiService. One call registers this
 * device's OneSignal player ID with deviceOs set to "android"; the others report that a
 * notification was shown or opened. notifyShown and notifyOpened share one private helper, which
 * sends a PUT with the player ID as its JSON body; only the RelativeUrl they pass differs. Each
 * call reads the response as Unit, so nothing comes back to callers.
 */
package app.notifications

import app.request.JsonBody
import app.link.RelativeUrl
import app.notifications.dto.PushNotificationEventRequestDto
import app.notifications.dto.RegisterForPushNotificationsRequestDto
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

class NotificationApi(private val api: ApiService) {

    private suspend fun sendPushNotificationEvent(oneSignalPlayerId: String, endpoint: RelativeUrl) {
        api.setup(
            method = HttpMethod.Put,
            url = endpoint,
            body = JsonBody(
                PushNotificationEventRequestDto(
                    one_signal_player_id = oneSignalPlayerId
                )
            )
        ).body<Unit>()
    }

    /**
     * Registration uses POST to a fixed link with no parameters, while the shown and opened events
     * use PUT to links built from the notification ID.
     */
    suspend fun updatePushNotificationTokens(oneSignalPlayerId: String) {
        api.setup(
            method = HttpMethod.Post,
            url = RegisterPushNotificationsEvent,
            body = JsonBody(
                RegisterForPushNotificationsRequestDto(
                    oneSignalPlayerId = oneSignalPlayerId,
                    deviceOs = "android"
                )
            )
        ).body<Unit>()
    }

    suspend fun notifyShown(oneSignalPlayerId: String, notificationId: String) {
        sendPushNotificationEvent(oneSignalPlayerId, PushNotificationShownEvent(notificationId))
    }

    suspend fun notifyOpened(oneSignalPlayerId: String, notificationId: String) {
        sendPushNotificationEvent(oneSignalPlayerId, PushNotificationOpenedEvent(notificationId))
    }
}
