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
import androidx.core.app.t0_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import extensions.parseAdditionalData
import extensions.withImmutableFlag
import app.args.ArgsIntentFactory
import injection.EntryPointAccessor
import notifications.NotificationData
import app.notifications.model.NotificationType
import app.notifications.model.SingletonParcelable
import app.notifications2.PushNotificationShownUseCase
import com.telridex.app.R
import com.onesignal.a2_2
import com.onesignal.k2_2
import com.onesignal.l3_2
import logging.Logger
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationServiceExtension : l3_2.b0_2 {

    private lateinit var appIcon: Bitmap

    interface EntryPoint {
        val appScope: CoroutineScope
        val intentFactory: ArgsIntentFactory
        val reporter: PushNotificationShownUseCase
    }

    // Tints the drawable by redrawing its bitmap onto itself through a SRC_IN color filter
    private fun Context.loadTintedBitmap(@DrawableRes drawableResource: Int, @ColorRes tintResource: Int): Bitmap {
        // A missing drawable throws here, and the exception is caught by
        // remoteNotificationReceived.
        val drawable = ContextCompat.getDrawable(this, drawableResource)!!
        // The mutable ARGB_8888 copy matters because Canvas rejects immutable bitmaps, and
        // toBitmap may hand back the drawable's own bitmap, which would otherwise be tinted in
        // place.
        val bitmap = drawable.toBitmap().copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint().also { it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, tintResource), PorterDuff.Mode.SRC_IN) }
        Canvas(bitmap).drawBitmap(bitmap, 0f, 0f, paint)
        return bitmap
    }

    private fun downloadImage(location: String): Bitmap? {
        return try {
            val image = URL(location)
            // Any failure, such as a malformed URL or a network error, returns null so callers use
            // their fallback bitmap. decodeStream also returns null for undecodable data.
            BitmapFactory.decodeStream(image.openConnection().getInputStream())
        } catch (t: Throwable) {
            Logger.appLogger.error(t, "Failed to download notification image")
            null
        }
    }

    private fun Context.buildLargeViews(entryPoint: EntryPoint, notification: a2_2, data: NotificationData): RemoteViews {
        val views = RemoteViews(packageName, R.layout.notification_large)
        // Article types without an article payload throw here; the catch in
        // remoteNotificationReceived then passes the unmodified notification on instead.
        val article = data.article ?: error("data.article is not expected to be null")
        views.setTextViewText(R.id.notification_large_type_text, notification.n())
        views.setImageViewBitmap(
            R.id.notification_large_lead_image,
            notification.f()?.let { downloadImage(it) } ?: BitmapFactory.decodeResource(resources, R.drawable.notification_fallback_bg)
        )
        views.setTextViewText(R.id.notification_large_title_text, notification.g())
        views.setTextViewText(R.id.notification_large_excerpt_text, article.excerpt)
        // If the publisher icon cannot be fetched, the tinted app logo is used instead.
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

    private fun Context.buildSmallViews(notification: a2_2): RemoteViews {
        val views = RemoteViews(packageName, R.layout.notification_small)
        views.setTextViewText(R.id.notification_small_body_text, notification.g())
        views.setImageViewBitmap(
            R.id.notification_small_lead_image,
            notification.h()?.let { downloadImage(it) } ?: BitmapFactory.decodeResource(resources, R.drawable.notification_fallback_bg)
        )
        return views
    }

    private fun reportAnalytics(entryPoint: EntryPoint, event: k2_2) {
        val notification = event.c()
        val notificationId = notification?.j()

        Logger.appLogger.debug("Received push notification, id: $notificationId")

        // Analytics are sent only when the notification has a non-null j(). The report runs on
        // appScope, so it does not hold up building the notification.
        if (notificationId != null) {
            val appScope = entryPoint.appScope
            val reporter = entryPoint.reporter
            appScope.launch { reporter(event.c()) }
        }
    }

    override fun remoteNotificationReceived(context: Context, event: k2_2) {
        try {
            val entryPoint = EntryPointAccessor.get(context, EntryPoint::class.java)
            reportAnalytics(entryPoint, event)
            val notification = event.c()
            Logger.appLogger.debug("Notification event: $notification")
            val data = notification.parseAdditionalData()
            Logger.appLogger.debug("Notification data: $data")
            if (data == null) return
            if (data.type == NotificationType.Article || data.type == NotificationType.BreakingNews) {
                // appIcon is lateinit and buildLargeViews falls back to it, so it must be loaded
                // before the views are built.
                appIcon = context.loadTintedBitmap(R.drawable.logo_circle, R.color.color_accent)
                val mutableNotification = notification.r()
                mutableNotification.v(Random.nextInt())
                mutableNotification.V {
                    val smallViews = context.buildSmallViews(mutableNotification)
                    val largeViews = context.buildLargeViews(entryPoint, mutableNotification, data)
                    it
                        .R(1)
                        .D(null)
                        .v(smallViews)
                        .u(largeViews)
                        .w(smallViews)
                        .N(t0_2.f_2())
                }
                event.b(mutableNotification)
                Logger.appLogger.debug("Finished extending notification: $mutableNotification")
            } else {
                event.b(event.c())
            }
        } catch (e: Exception) {
            // Cancellation is rethrown. Any other failure passes the unmodified event.c() to
            // event.b, the same as the non-article branch does.
            if (e is CancellationException) throw e
            Logger.appLogger.error(e, "Failed to handle notification")
            event.b(event.c())
        }
    }

    companion object {

        private fun createActionPendingIntent(
            entryPoint: EntryPoint,
            notification: a2_2,
            data: NotificationData,
            context: Context,
            button: SingletonParcelable,
        ): PendingIntent {
            return PendingIntent.getActivity(
                context,
                Random.nextInt(),
                entryPoint.intentFactory.createIntent(NotificationActionHandlerActivity.Args(notification.e(), button, data)),
                withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
    }
}
