/*
 * Registers a high-importance notification channel, reading its name and description from string
 * resources.
 */
package app.navigation3

import android.app.Application
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.telridex.app.R

class NotificationChannels(
    private val app: Application
) {
    fun createTmeNotificationChannel() {
        val notificationManager = NotificationManagerCompat.from(app)
        // Returning early when the channel already exists means the method can be called
        // repeatedly without rebuilding the channel.
        if (notificationManager.getNotificationChannel(TME_NOTIFICATION_CHANNEL) != null) {
            return
        }

        val channel = NotificationChannelCompat.Builder(
            TME_NOTIFICATION_CHANNEL,
            NotificationManagerCompat.IMPORTANCE_HIGH
        )
            .setName(app.getString(R.string.tme_notification_channel_name))
            .setDescription(app.getString(R.string.tme_notification_channel_description))
            .build()

        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        /**
         * The channel id is shared with PribeZaNotifier, which posts its notifications on this
         * channel.
         */
        const val TME_NOTIFICATION_CHANNEL = "tmeNotification"
    }
}
