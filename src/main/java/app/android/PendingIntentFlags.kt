/*
 * Adds FLAG_IMMUTABLE to these PendingIntent flags on API 31 (S) and later, else returns them
 * unchanged.
 */
package app.android

import android.app.PendingIntent
import android.os.Build

fun Int.withImmutableFlag() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    this or PendingIntent.FLAG_IMMUTABLE
} else {
    this
}
