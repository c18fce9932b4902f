package app.notifications2

import analytics.AnalyticsRepository
import app.android.parseAdditionalData
import app.notifications.NotificationApi
import app.settings.data.firstValue
import app.settings.model.AppSettings
import com.onesignal.a2_2
import com.onesignal.l3_2
import dt.a_2
import java.util.concurrent.CancellationException
import k3.e_2

class PushNotificationShownUseCase(
    private val analyticsRepository: AnalyticsRepository,
    private val notificationApi: NotificationApi,
    private val dataStore: e_2<AppSettings>,
) {
    suspend operator fun invoke(notification: a2_2) {
        try {
            analyticsRepository.logPushNotificationReceive(notification)
            // The receipt is logged for analytics first, so it counts even if this returns early.
            val additionalData = parseAdditionalData(notification) ?: return
            val notificationId = additionalData.notificationId ?: return
            val currentUser = l3_2.X() ?: return
            val userId = currentUser.a() ?: return
            // The server call is skipped when no auth token is stored.
            if (dataStore.firstValue().hasAuthToken()) {
                notificationApi.notifyShown(userId = userId, notificationId = notificationId)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; other failures are logged and
            // swallowed.
            if (e is CancellationException) throw e
            a_2.a.c(e, "Failed to mark notification as shown")
        }
    }
}
