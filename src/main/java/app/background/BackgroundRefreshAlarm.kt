package app.background

import android.app.Application
import app.android.isAppInBackground
import app.main.usecases.GlobalStateInvalidator
import timber.log.Timber

class BackgroundRefreshAlarm(
    private val app: Application,
    private val invalidateGlobalState: GlobalStateInvalidator,
) {

    fun onRefreshAlarm() {
        Timber.i("Received Background Refresh Alarm")

        // Global state is invalidated only while the app is in the background; otherwise the alarm
        // is logged and dropped.
        if (app.isAppInBackground()) {
            Timber.i("The app is running in background => refreshing content")
            invalidateGlobalState.invalidate(force = true)
        } else {
            Timber.i("The app is not running in background => ignoring")
        }
    }
}
