/*
 * Restyles incoming OneSignal pushes of the Article and BreakingNews types with custom small and
 * large RemoteViews before they are displayed. onNotificationReceived reports the push through the
 * EntryPoint's reporter and parses the additional data. For those two types it then loads the
 * tinted logo into appIcon, builds both layouts (downloading images on the calling thread) and
 * installs a NotificationCompat extender. The share and save buttons in the large layout each get
 * a PendingIntent that opens NotificationActionHandlerActivity with the matching
 * SingletonParcelable. Other types, null data or any failure leave the notification as it was
 * received.
 */
package com.telridex.app.feature_notifications.ui

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.RemoteViews
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.android.parseAdditionalData
import app.android.withImmutableFlag
import app.args.ArgsIntentFactory
import injection.EntryPointAccessor
import app.notifications.model.NotificationData
import app.notifications.model.NotificationType
import app.notifications.model.SingletonParcelable
import app.notifications2.PushNotificationShownUseCase
import com.telridex.app.R
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import logging.Logger
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationServiceExtension : INotificationServiceExtension {

    /**
     * Set in onNotificationReceived before buildLargeViews runs, which uses it as the publisher
     * icon fallback. Reading it before the first article push throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appIcon: Bitmap

    /**
     * This class has no constructor parameters or injected fields, so its dependencies are fetched
     * through EntryPointAccessor with this interface.
     */
    interface EntryPoint {
        val appScope: CoroutineScope
        val intentFactory: ArgsIntentFactory
        val reporter: PushNotificationShownUseCase
    }

    // Tints the drawable by redrawing its bitmap onto itself through a SRC_IN color filter
    private fun Context.loadTintedBitmap(@DrawableRes drawableResource: Int, @ColorRes tintResource: Int): Bitmap {
        // The !! throws for a missing drawable. In onNotificationReceived that lands in the catch,
        // and the notification is shown without styling.
        val drawable = ContextCompat.getDrawable(this, drawableResource)!!
        // Canvas needs a mutable bitmap, so the bitmap is copied as mutable ARGB_8888, which also
        // keeps the alpha channel that SRC_IN relies on.
        val bitmap = drawable.toBitmap().copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint().also { it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, tintResource), PorterDuff.Mode.SRC_IN) }
        // Through SRC_IN, each drawn pixel takes the tint color with its own alpha, so transparent
        // areas stay clear and the icon shape comes out in the tint.
        Canvas(bitmap).drawBitmap(bitmap, 0f, 0f, paint)
        return bitmap
    }

    /**
     * A blocking download on the calling thread. Any Throwable, such as a malformed URL or a
     * network error, is logged and becomes null. decodeStream also returns null for data it cannot
     * decode, and callers then fall back to a bundled image.
     */
    private fun downloadImage(location: String): Bitmap? {
        return try {
            val image = URL(location)
            BitmapFactory.decodeStream(image.openConnection().getInputStream())
        } catch (t: Throwable) {
            Logger.appLogger.error(t, "Failed to download notification image")
            null
        }
    }

    private fun Context.buildLargeViews(entryPoint: EntryPoint, notification: INotification, data: NotificationData): RemoteViews {
        val views = RemoteViews(packageName, R.layout.notification_large)
        // Article types without an article payload throw here; the catch in
        // onNotificationReceived then passes the unmodified notification on instead.
        val article = data.article ?: error("data.article is not expected to be null")
        views.setTextViewText(R.id.notification_large_type_text, notification.title)
        views.setImageViewBitmap(
            R.id.notification_large_lead_image,
            notification.bigPicture?.let { downloadImage(it) } ?: BitmapFactory.decodeResource(resources, R.drawable.notification_fallback_bg)
        )
        views.setTextViewText(R.id.notification_large_title_text, notification.body)
        views.setTextViewText(R.id.notification_large_excerpt_text, article.excerpt)
        // The publisher icon falls back to the tinted logo held in appIcon.
        views.setImageViewBitmap(R.id.notification_large_publisher_icon, downloadImage(article.publisherIconUrl) ?: appIcon)
        views.setTextViewText(R.id.notification_large_publisher_name, article.publisherName)

        // Create button icons
        views.setImageViewBitmap(R.id.notification_large_share_button, loadTintedBitmap(R.drawable.ic_outline_share, R.color.color_accent))
        views.setImageViewBitmap(R.id.notification_large_save_button, loadTintedBitmap(R.drawable.ic_baseline_bookmark_border, R.color.color_accent))

        // Set action buttons
        views.setOnClickPendingIntent(R.id.notification_large_share_button, createActionPendingIntent(entryPoint, notification, data, this, SingletonParcelable.FirstSingleton))
        views.setOnClickPendingIntent(R.id.notification_large_save_button, createActionPendingIntent(entryPoint, notification, data, this, SingletonParcelable.SecondSingleton))

        return views
    }

    private fun Context.buildSmallViews(notification: INotification): RemoteViews {
        val views = RemoteViews(packageName, R.layout.notification_small)
        views.setTextViewText(R.id.notification_small_body_text, notification.body)
        views.setImageViewBitmap(
            R.id.notification_small_lead_image,
            notification.largeIcon?.let { downloadImage(it) } ?: BitmapFactory.decodeResource(resources, R.drawable.notification_fallback_bg)
        )
        return views
    }

    private fun reportAnalytics(entryPoint: EntryPoint, event: INotificationReceivedEvent) {
        val notification = event.notification
        val notificationId = notification.notificationId

        Logger.appLogger.debug("Received push notification, id: $notificationId")

        // Analytics are sent only when the notification has a non-null notificationId. The report runs on
        // appScope, so it does not hold up building the notification.
        if (notificationId != null) {
            val appScope = entryPoint.appScope
            val reporter = entryPoint.reporter
            appScope.launch { reporter(event.notification) }
        }
    }

    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        val context = event.context
        try {
            // Fetched for each event. If this throws, nothing is reported and the notification is
            // displayed unchanged.
            val entryPoint = EntryPointAccessor.get(context, EntryPoint::class.java)
            reportAnalytics(entryPoint, event)
            val notification = event.notification
            Logger.appLogger.debug("Notification event: $notification")
            val data = notification.parseAdditionalData()
            Logger.appLogger.debug("Notification data: $data")
            // Without parseable additional data, the notification is displayed unchanged.
            if (data == null) return
            if (data.type == NotificationType.Article || data.type == NotificationType.BreakingNews) {
                // This has to come before buildLargeViews, which reads appIcon. It is reloaded on
                // every article or breaking news push.
                appIcon = context.loadTintedBitmap(R.drawable.logo_circle, R.color.color_accent)
                // The views are built before the extender is set, so a failure here is caught below
                // and the notification is displayed unchanged.
                val smallViews = context.buildSmallViews(notification)
                val largeViews = context.buildLargeViews(entryPoint, notification, data)
                // Clearing the large icon leaves the images to the custom views. The same small
                // layout serves as the collapsed and the heads-up view, and
                // DecoratedCustomViewStyle keeps the system header around the custom content.
                notification.setExtender {
                    it
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setLargeIcon(null as Bitmap?)
                        .setCustomContentView(smallViews)
                        .setCustomBigContentView(largeViews)
                        .setCustomHeadsUpContentView(smallViews)
                        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                }
                // The extended notification is displayed when this method returns.
                Logger.appLogger.debug("Finished extending notification: $notification")
            } else {
                // Other types are displayed unchanged.
            }
        } catch (e: Exception) {
            // Cancellation is rethrown. After any other failure the notification is displayed as
            // received, the same as in the non-article branch.
            if (e is CancellationException) throw e
            Logger.appLogger.error(e, "Failed to handle notification")
        }
    }

    companion object {

        /**
         * A random request code keeps the two buttons' PendingIntents apart. Intents that differ
         * only in extras would match one shared PendingIntent, and FLAG_UPDATE_CURRENT would then
         * overwrite the share button's extras with the save button's. withImmutableFlag adds the
         * immutability flag to FLAG_UPDATE_CURRENT.
         */
        private fun createActionPendingIntent(
            entryPoint: EntryPoint,
            notification: INotification,
            data: NotificationData,
            context: Context,
            button: SingletonParcelable,
        ): PendingIntent {
            return PendingIntent.getActivity(
                context,
                Random.nextInt(),
                entryPoint.intentFactory.createIntent(NotificationActionHandlerActivity.Args(notification.androidNotificationId, button, data)),
                PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
            )
        }
    }
}
