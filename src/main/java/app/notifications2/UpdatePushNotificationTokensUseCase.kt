package app.notifications2

import app.notifications.NotificationApi
import app.settings.data.firstValue
import app.settings.model.AppSettings
import com.onesignal.l3_2
import dt.a_2
import k3.e_2

class UpdatePushNotificationTokensUseCase(
    private val notificationApi: NotificationApi,
    private val dataStore: e_2<AppSettings>,
) {
    suspend operator fun invoke() {
        a_2.a.g("Updating push notification tokens")
        // This runs only with a stored auth token, but the user ID below is sent either way.
        if (dataStore.firstValue().hasAuthToken()) {
            l3_2.g1()
        }

        // A null from either call stops here. Nothing is caught, so server failures reach the
        // caller.
        val userId = l3_2.X()?.a()
        if (userId == null) {
            a_2.a.m("Unable to retrieve one signal user id")
            return
        }

        a_2.a.g("Sending push notification token: $userId")
        notificationApi.updatePushNotificationTokens(userId)
    }
}
