package app.time

import kotlinx.datetime.Instant

/**
 * A point in time. Its text form is ISO-8601, the form the API sends and the database stores, and
 * from reads it back.
 */
data class Timestamp(val instant: Instant) {
    override fun toString(): String = instant.toString()

    companion object {
        fun from(value: String): Timestamp = Timestamp(Instant.parse(value))
    }
}
