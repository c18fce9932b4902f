package app.android

import app.notifications.dto.NotificationDataDto
import app.notifications.model.NotificationData
import com.onesignal.a2_2
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

private val json = Json {
    h(true)
    g(false)
}

val a2_2.data: NotificationData?
    get() {
        // Any parse failure is logged with the notification id and yields null.
        return try {
            NotificationData(json.decodeFromString<NotificationDataDto>(d().toString()))
        } catch (exception: Exception) {
            // Cancellation is rethrown so it isn't logged as a parse error.
            if (exception is CancellationException) throw exception
            dt.a_2.a.c(exception, "Failed to parse additional notification data. NotificationID: ${j()}")
            null
        }
    }
