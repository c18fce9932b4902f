package app.alarm

import kotlin.time.Duration.Companion.hours

class BackgroundRefreshAlarm(
    private val scheduleRepeatingAlarm: AlarmScheduler
) {
    /**
     * interval between each propagation of the background refresh event.
     */
    private val interval = 1.hours

    fun schedule() {
        // The first refresh fires one interval from now, not immediately; scheduling at 10:00
        // first fires at 11:00.
        val triggerAtInMs = System.currentTimeMillis() + interval.inWholeMilliseconds
        scheduleRepeatingAlarm.scheduleRepeating(
            name = "background refresh",
            action = "com.example.app.BACKGROUND_REFRESH",
            triggerAtInMs, interval
        )
    }
}
