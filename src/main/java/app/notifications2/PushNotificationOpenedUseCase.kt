/*
 * Handles a tapped push notification. It always logs the open to analytics first. It then tells
 * the server about the open only when three things hold: the payload has a notification id, the
 * push subscription id is not empty, and the stored settings hold an auth token. Exceptions other
 * than cancellation are logged and dropped.
 */
package app.notifications2

import analytics.AnalyticsRepository
import app.android.parseAdditionalData
import app.notifications.NotificationApi
import app.settings.data.firstValue
import app.settings.model.AppSettings
import com.onesignal.OneSignal
import com.onesignal.notifications.INotification
import timber.log.Timber
import java.util.concurrent.CancellationException
import androidx.datastore.core.DataStore

class PushNotificationOpenedUseCase(
    private val analyticsRepository: AnalyticsRepository,
    private val notificationApi: NotificationApi,
    private val dataStore: DataStore<AppSettings>,
) {
    suspend operator fun invoke(notification: INotification) {
        try {
            analyticsRepository.logPushNotificationOpen(notification)
            // Analytics runs before this check, so taps without usable data are still counted.
            val additionalData = notification.parseAdditionalData() ?: return
            val notificationId = additionalData.notificationId ?: return
            val currentUser = OneSignal.User.pushSubscription
            val userId = currentUser.id.takeIf { it.isNotEmpty() } ?: return
            // Reads one settings snapshot, so signed-out users skip the server call.
            if (dataStore.firstValue().hasAuthToken()) {
                notificationApi.notifyOpened(oneSignalPlayerId = userId, notificationId = notificationId)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e, "Failed to mark notification as shown")
        }
    }
}
