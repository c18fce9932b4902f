/*
 * Handles a push notification being shown. It logs the receipt to analytics, then tells the server
 * only when the payload has a notification id, the subscription id is not empty and the settings
 * hold an auth token. Each early return is silent, and any exception other than cancellation is
 * logged and dropped.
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

class PushNotificationShownUseCase(
    private val analyticsRepository: AnalyticsRepository,
    private val notificationApi: NotificationApi,
    private val dataStore: DataStore<AppSettings>,
) {
    suspend operator fun invoke(notification: INotification) {
        try {
            analyticsRepository.logPushNotificationReceive(notification)
            // Analytics is logged before any of these early returns, so even bare notifications
            // are recorded.
            val additionalData = notification.parseAdditionalData() ?: return
            val notificationId = additionalData.notificationId ?: return
            val currentUser = OneSignal.User.pushSubscription
            val userId = currentUser.id.takeIf { it.isNotEmpty() } ?: return
            if (dataStore.firstValue().hasAuthToken()) {
                notificationApi.notifyShown(oneSignalPlayerId = userId, notificationId = notificationId)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e, "Failed to mark notification as shown")
        }
    }
}
