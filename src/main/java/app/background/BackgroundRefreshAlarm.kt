package app.background

import android.app.Application
import app.android.isAppInForeground
import app.main.usecases.GlobalStateInvalidator
import dt.a_2

class BackgroundRefreshAlarm(
    private val app: Application,
    private val invalidateGlobalState: GlobalStateInvalidator,
) {

    fun onRefreshAlarm() {
        a_2.a.g("Received Background Refresh Alarm")

        // Global state is invalidated only while the app is in the foreground; otherwise the alarm
        // is logged and dropped.
        if (isAppInForeground(app)) {
            a_2.a.g("The app is running in background => refreshing content")
            invalidateGlobalState.invalidate(instantly = true)
        } else {
            a_2.a.g("The app is not running in background => ignoring")
        }
    }
}
