/*
 * Turns a tapped notification button into background work. It reads Args from the broadcast's
 * extras, dismisses the notification by its id, then enqueues a one-time WorkManager request for
 * the worker that matches the button. The article id is passed to that worker as serialized input
 * data. Any failure other than cancellation shows an error toast and is logged instead of escaping
 * onReceive.
 */
package com.telridex.app.feature_notifications.background

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.args.Args as ArgsBase
import app.args.BundleArgsDeserializer
import app.args.WorkDataSerializer
import com.telridex.app.R
import com.onesignal.OneSignal
import java.util.concurrent.CancellationException
import javax.inject.Inject
import logging.Logger
import app.notifications.model.SingletonParcelable
import receiver.BaseReceiver
import app.android.showErrorToast

class NotificationActionBroadcastReceiver : BaseReceiver() {

    /**
     * These fields must match what the notification's action intent puts in its extras, because
     * bundle.deserialize rebuilds Args from the bundle by class.
     */
    data class Args(
        val button: SingletonParcelable,
        val notificationId: Int,
        val articleId: String,
    ) : ArgsBase()

    @Inject lateinit var bundleArgsDeserializer: BundleArgsDeserializer
    @Inject lateinit var workerArgsSerializer: WorkDataSerializer

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // A missing context, intent or extras bundle each logs a warning and returns early, so the
        // notification stays shown and no work is enqueued.
        if (context == null) {
            Logger.warn("Received notification action broadcast with null context")
            return
        }
        if (intent == null) {
            Logger.warn("Received notification action broadcast with null intent")
            return
        }
        val bundle = intent.extras
        if (bundle == null) {
            Logger.warn("Received notification action broadcast with null bundle")
            return
        }
        try {
            val args = with(bundleArgsDeserializer) { bundle.deserialize(Args::class) }
            // The notification is removed before a worker is chosen, so it is dismissed even if
            // building or enqueuing the request fails afterwards.
            OneSignal.Notifications.removeNotification(args.notificationId)
            // This when is used as an expression with no else branch, so every button value needs
            // its own branch and worker here.
            val workerRequest = when (args.button) {
                SingletonParcelable.FirstSingleton -> {
                    OneTimeWorkRequestBuilder<ShareArticleWorker>().setInputData(workerArgsSerializer.serialize(ShareArticleWorker.Args(articleId = args.articleId))).build()
                }
                SingletonParcelable.SecondSingleton -> {
                    OneTimeWorkRequestBuilder<SaveArticleWorker>().setInputData(workerArgsSerializer.serialize(SaveArticleWorker.Args(articleId = args.articleId))).build()
                }
            }
            WorkManager.getInstance(context).enqueue(workerRequest)
            Logger.info("Successfully processed notification action with args: $args")
        } catch (e: Exception) {
            // Cancellation is rethrown so that it is not turned into an error toast.
            if (e is CancellationException) throw e
            context.showErrorToast(R.string.unexpected_error_occurred)
            Logger.error(e, "Failed to process notification action")
        }
    }
}
