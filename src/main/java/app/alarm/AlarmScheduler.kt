package app.alarm

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.telridex.app.feature_background.receiver.InklBroadcastReceiver
import logging.Logger
import app.android.withImmutableFlag
import kotlin.time.Duration

/**
 * Schedules repeating alarms that are delivered as broadcasts to [InklBroadcastReceiver].
 */
class AlarmScheduler(
    private val app: Application
) {

    /**
     * Sets a repeating wakeup alarm on wall-clock time that broadcasts [action]
     * to [InklBroadcastReceiver], first at [triggerAtInMills] and then every [interval].
     */
    fun scheduleRepeating(name: String, action: String, triggerAtInMills: Long, interval: Duration) {
        Logger.log("Scheduling $name alarm")
        val alarmManager: AlarmManager? = app.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // Every alarm uses request code 0 and the same receiver, so only the action tells their
        // PendingIntents apart and each action keeps one alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            app, 0,
            Intent(app, InklBroadcastReceiver::class.java).apply {
                this.action = action
            },
            PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
        )

        // Scheduling the same action again replaces its earlier alarm. If the service lookup
        // returned null, nothing is scheduled.
        alarmManager?.setRepeating(
            AlarmManager.RTC_WAKEUP,
            triggerAtInMills,
            interval.inWholeMilliseconds,
            pendingIntent
        )
    }
}
