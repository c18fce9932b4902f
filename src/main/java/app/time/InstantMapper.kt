/*
 * Converts nullable epoch milliseconds to and from kotlinx Instant, and null maps to null in both
 * directions.
 */
package app.time

import kotlinx.datetime.Instant

object InstantMapper {
    fun toInstant(value: Long?): Instant? {
        return value?.let { Instant.fromEpochMilliseconds(it) }
    }

    fun fromInstant(instant: Instant?): Long? {
        return instant?.toEpochMilliseconds()
    }
}
