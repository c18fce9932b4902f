package com.telridex.app.core.db

import androidx.room.TypeConverter
import app.time.Timestamp

/**
 * Timestamps are stored as their text form and parsed back with Timestamp.from.
 */
class TimestampConverter {
    @TypeConverter
    fun fromTimestamp(value: Timestamp): String = value.toString()

    @TypeConverter
    fun toTimestamp(value: String): Timestamp = Timestamp.from(value)
}
