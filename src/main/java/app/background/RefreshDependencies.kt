/*
 * Groups the PribeZa notifier with the background refresh alarm handler.
 */
package app.background

import app.navigation3.PribeZaNotifier

class RefreshDependencies(
    val showPribeZaNotification: PribeZaNotifier,
    val refreshDataInBackground: BackgroundRefreshAlarm,
)
