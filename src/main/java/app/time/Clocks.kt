/*
 * Reads the system clock in epoch milliseconds and wraps it as a Timestamp.
 */
package app.time

import kotlinx.datetime.Instant

object Clocks {
    fun now(): Timestamp = Timestamp(Instant.fromEpochMilliseconds(System.currentTimeMillis()))
}
