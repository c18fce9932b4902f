/*
 * Opts the device into push when the settings hold an auth token, then sends the push subscription
 * id to the server as the token.
 */
package app.notifications2

import app.notifications.NotificationApi
import app.settings.data.firstValue
import app.settings.model.AppSettings
import androidx.datastore.core.DataStore
import com.onesignal.OneSignal
import timber.log.Timber

class UpdatePushNotificationTokensUseCase(
    private val notificationApi: NotificationApi,
    private val dataStore: DataStore<AppSettings>,
) {
    suspend operator fun invoke() {
        Timber.i("Updating push notification tokens")
        // Opt-in depends on the auth token, but the id below is sent whether or not the user is
        // signed in.
        if (dataStore.firstValue().hasAuthToken()) {
            OneSignal.User.pushSubscription.optIn()
        }

        // Without a push subscription id this stops here. Nothing is caught, so server failures reach the
        // caller.
        val userId = OneSignal.User.pushSubscription.id.takeIf { it.isNotEmpty() }
        if (userId == null) {
            Timber.w("Unable to retrieve one signal user id")
            return
        }

        Timber.i("Sending push notification token: $userId")
        notificationApi.updatePushNotificationTokens(userId)
    }
}
