/*
 * Receives system and app broadcasts and dispatches on the action. Boot completion and package
 * replacement reschedule the morning alarm, the morning edition action shows its notification, and
 * the background refresh action starts a data refresh. Null or unknown actions are ignored.
 */
package com.telridex.app.feature_background.receiver

import android.content.Context
import android.content.Intent
import app.alarm.AlarmSchedules
import app.background.RefreshDependencies
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import hilt.Hilt_InklBroadcastReceiver
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InklBroadcastReceiver : Hilt_InklBroadcastReceiver() {

    @Inject lateinit var coroutineScope: CoroutineScope
    @Inject lateinit var alarmSchedules: AlarmSchedules
    @Inject lateinit var refreshDependencies: RefreshDependencies

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        Timber.i("Received broadcast intent action: ${intent?.action}")

        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> handleBootCompleted()
            // The morning edition action is handled by the PribeZa notification path.
            ACTION_MORNING_EDITION_NOTIFICATION -> handlePribeZaNotification()
            Intent.ACTION_MY_PACKAGE_REPLACED -> handleAppUpdated()
            ACTION_BACKGROUND_REFRESH -> handleBackgroundRefresh()
            else -> {}
        }
    }

    private fun handlePribeZaNotification() {
        // Runs on the injected scope, so onReceive returns before the notification work finishes.
        coroutineScope.launch {
            refreshDependencies.showPribeZaNotification.showPribeZaNotification()
        }
    }

    private fun handleBackgroundRefresh() {
        refreshDependencies.refreshDataInBackground.onRefreshAlarm()
    }

    /**
     * Alarms are cleared by a reboot, so the schedule has to be set again here.
     */
    private fun handleBootCompleted() {
        Timber.i("Received boot completion event")
        //reset any scheduled alarms
        alarmSchedules.schedulePribeZaAlarm.schedule()
    }

    private fun handleAppUpdated() {
        Timber.i("Received app updated event")
        alarmSchedules.schedulePribeZaAlarm.schedule()
    }


    /**
     * These strings must match the actions on the intents sent to this receiver, or the when falls
     * through to the no-op branch.
     */
    companion object {
        const val ACTION_MORNING_EDITION_NOTIFICATION = "com.telridex.app.TME_NOTIFICATION"
        const val ACTION_BACKGROUND_REFRESH = "com.telridex.app.BACKGROUND_REFRESH"
    }
}
