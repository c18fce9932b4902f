/*
 * Schedules an hourly repeating background-refresh broadcast through AlarmScheduler, with the
 * first one firing one interval after scheduling.
 */
package app.alarm

import com.telridex.app.feature_background.receiver.InklBroadcastReceiver
import kotlin.time.Duration.Companion.hours

class BackgroundRefreshAlarm(
    private val scheduleRepeatingAlarm: AlarmScheduler
) {
    /**
     * interval between each propagation of the background refresh event.
     */
    private val interval = 1.hours

    fun schedule() {
        // The first trigger is one hour from now; for example, now = 1,000,000 ms gives 4,600,000
        // ms.
        val triggerAtInMs = System.currentTimeMillis() + interval.inWholeMilliseconds
        scheduleRepeatingAlarm.scheduleRepeating(
            name = "background refresh",
            action = InklBroadcastReceiver.ACTION_BACKGROUND_REFRESH,
            triggerAtInMs, interval
        )
    }
}
