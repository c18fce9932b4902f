package com.telridex.app.core.db

import androidx.room.TypeConverter
import app.link.HttpUrl

/**
 * Stored links (a tag's admin page) are kept as their URL text.
 */
class HttpUrlConverter {
    @TypeConverter
    fun fromHttpUrl(value: HttpUrl?): String? = value?.value

    @TypeConverter
    fun toHttpUrl(value: String?): HttpUrl? = value?.let { HttpUrl(it) }
}
