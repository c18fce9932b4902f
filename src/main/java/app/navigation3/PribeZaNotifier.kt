/*
 * Posts one notification built from the data returned by SectionsRepository.getPribeZa.
 * showPribeZaNotification fetches that data, and showNotification builds and posts the
 * notification. Any failure other than cancellation falls back to posting the notification with
 * default text and no picture. If the data has a picture URL, the image is loaded through Coil and
 * shown in big-picture style; otherwise big-text style is used. Tapping the notification opens a
 * deep link to the morning-edition path.
 */
package app.navigation3

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.core.app.NotificationCompat
import app.android.getColorCompat
import app.android.withImmutableFlag
import app.launch.DeepLinkProcessor
import logging.Logger
import app.pribeza.PribeZa
import app.navigation3.NotificationChannels.Companion.TME_NOTIFICATION_CHANNEL
import app.navigation6.AnalyticsContext
import app.sections.SectionsRepository
import coil.Coil
import coil.request.ImageRequest
import com.telridex.app.R
import java.util.concurrent.CancellationException
import navigation.createDeepLinkIntent

class PribeZaNotifier(
    private val app: Application,
    private val sectionsRepository: SectionsRepository
) {
    /**
     * The link is built from the first top-level deep-link path plus morning-edition and an empty
     * AnalyticsContext, so the tap target never depends on the content shown.
     */
    private fun createContentIntent(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            createDeepLinkIntent(
                "${DeepLinkProcessor.topLevelPaths[0]}/morning-edition/",
                AnalyticsContext()
            ),
            Intent.FLAG_ACTIVITY_NEW_TASK.withImmutableFlag()
        )
    }

    private suspend fun buildNotification(
        context: Context,
        pribeZa: PribeZa?
    ): Notification {
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.inkl_icon)

        // When the data is null, the content falls back to the default string and no image is
        // fetched.
        val content =
            pribeZa?.bigrams ?: context.getString(R.string.tme_notification_default_content)
        val image = pribeZa?.bigPictureUrl?.let { fetchBitmap(it) }

        // A loaded image also replaces the bundled icon as the large icon below.
        val largeNotificationTemplate = if (image == null) {
            NotificationCompat.BigTextStyle()
                .bigText(content)
        } else {
            NotificationCompat.BigPictureStyle()
                .bigPicture(image)
                .setSummaryText(content)
        }

        return NotificationCompat
            .Builder(context, TME_NOTIFICATION_CHANNEL)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat_notify_inkl)
            .setLargeIcon(image ?: largeIcon)
            .setContentTitle(context.getString(R.string.tme_notification_title))
            .setContentText(content)
            .setSubText(content)
            .setStyle(largeNotificationTemplate)
            .setColor(context.getColorCompat(R.color.inkl_orange))
            .setContentIntent(createContentIntent(context))
            .build()
    }

    private suspend fun fetchBitmap(imageUrl: String): Bitmap {
        val request = ImageRequest.Builder(app)
            .data(imageUrl)
            .allowHardware(false)
            .build()

        val result = Coil.imageLoader(app).execute(request).drawable

        // Throws if loading yields no drawable or a non-bitmap one; the catch in
        // showPribeZaNotification then posts the default notification.
        return (result as BitmapDrawable).bitmap
    }

    private suspend fun showNotification(context: Context, pribeZa: PribeZa?) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = buildNotification(context, pribeZa)
        // The id is fixed at 0, so each new post replaces the previous notification that this
        // class posted.
        notificationManager.notify(0, notification)
    }

    suspend fun showPribeZaNotification() {
        Logger.info("Received TME Notification Alarm")
        try {
            val pribeZa = sectionsRepository.getPribeZa()
            Logger.info("Successfully received morning edition")

            showNotification(app, pribeZa)
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown, so the fallback notification is not posted after
            // the caller has been cancelled.
            if (e is CancellationException) {
                throw e
            }

            Logger.error(e, "Error retrieving morning edition")

            // A failure in this fallback call is not caught here and propagates to the caller.
            showNotification(app, null)
        }
    }
}
