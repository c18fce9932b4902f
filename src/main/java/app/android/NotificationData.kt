/*
 * Turns a notification's additional data into NotificationData. It converts the data to a string
 * and decodes it as NotificationDataDto with a lenient JSON setup. Any failure is logged with the
 * notification id and gives null.
 */
package app.android

import app.notifications.dto.NotificationDataDto
import app.notifications.model.NotificationData
import com.onesignal.notifications.INotification
import java.util.concurrent.CancellationException
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber

@OptIn(ExperimentalSerializationApi::class)
private val json = Json {
    ignoreUnknownKeys = true
    // Unknown keys are skipped, and missing nullable fields decode as null instead of failing.
    explicitNulls = false
}

fun INotification.parseAdditionalData(): NotificationData? {
        return try {
            NotificationData(json.decodeFromString<NotificationDataDto>(additionalData.toString()))
        } catch (exception: Exception) {
            // Cancellation is rethrown so it isn't swallowed as a parse failure.
            if (exception is CancellationException) throw exception
            Timber.e(exception, "Failed to parse additional notification data. NotificationID: ${notificationId}")
            null
        }
    }
