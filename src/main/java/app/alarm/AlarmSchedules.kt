/*
 * Groups the background-refresh and PribeZa alarm schedulers into one holder.
 */
package app.alarm

class AlarmSchedules(
    val scheduleBackgroundRefreshAlarm: BackgroundRefreshAlarm,
    val schedulePribeZaAlarm: PribeZaAlarm
)
