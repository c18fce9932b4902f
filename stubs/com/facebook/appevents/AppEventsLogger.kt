// Stand-in for Facebook's app-events logger (facebook-core): the real one runs only once the Facebook SDK is started
// with the vendor's app id and client token, and its service can't be reached here. Keeps the logged events in memory.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class AppEventsLogger private constructor() {

    data class Event(val name: String, val parameters: Bundle?)

    fun logEvent(eventName: String, parameters: Bundle?) {
        Log.d("AppEventsLogger", "event $eventName $parameters")
        synchronized(events) { events += Event(eventName, parameters) }
    }

    companion object {
        /** Every event logged in this process, oldest first. */
        @JvmStatic
        val events = mutableListOf<Event>()

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
