/*
 * Formats an instant relative to the current time through DateUtils, with a minimum resolution of
 * 0 ms. The Timestamp overload unwraps its instant.
 */
package app.android

import android.text.format.DateUtils
import app.time.Timestamp
import kotlinx.datetime.Instant

fun Instant.getRelativeTimeText(): String {
    return DateUtils.getRelativeTimeSpanString(toEpochMilliseconds(), System.currentTimeMillis(), 0).toString()
}

fun getRelativeTimeText(timestamp: Timestamp): String = timestamp.instant.getRelativeTimeText()
