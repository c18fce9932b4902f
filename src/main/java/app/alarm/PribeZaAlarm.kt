package app.alarm

import com.telridex.app.feature_background.receiver.InklBroadcastReceiver
import java.util.Calendar
import kotlin.time.Duration.Companion.hours

class PribeZaAlarm(
    private val scheduleRepeatingAlarm: AlarmScheduler
) {
    private val hourOfDay = 7
    private var minute = 0

    /**
     * Schedules the morning edition reminder at [hourOfDay]:[minute] on the device's
     * local time zone. If that time has already passed today, the first reminder
     * is scheduled for tomorrow. The reminder repeats once a day.
     */
    fun schedule() {
        // Seconds and milliseconds keep the current time's values, so the trigger can fall up to a
        // minute after 7:00.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }
        val now = System.currentTimeMillis()
        // At 08:15, today's 7:00 has already passed, so the first reminder moves to 7:00 tomorrow.
        if (calendar.timeInMillis < now) calendar.add(Calendar.DAY_OF_MONTH, 1)
        val triggerAtInMs = calendar.timeInMillis
        val interval = 24.hours

        scheduleRepeatingAlarm.scheduleRepeating(
            name = "morning edition",
            action = InklBroadcastReceiver.ACTION_MORNING_EDITION_NOTIFICATION,
            triggerAtInMs, interval
        )
    }
}
