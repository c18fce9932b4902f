/*
 * Converts AppSettings to and from UTF-8 JSON for a DataStore, using a Json instance that skips
 * unknown keys, accepts lenient input and writes default-valued fields. Reads fall back to
 * defaultValue on blank or unparseable content, so a corrupt file yields fresh settings instead of
 * an error. Writes log and rethrow failures. Both paths rethrow cancellation untouched so
 * coroutine cancellation still propagates.
 */
package app.settings.data

import androidx.datastore.core.Serializer
import logging.Logger
import app.settings.model.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException

internal object AppSettingsSerializer : Serializer<AppSettings> {

    private val json = Json(builderAction = JsonConfig)

    /**
     * A getter, so each access builds a new AppSettings from its constructor defaults.
     */
    override val defaultValue: AppSettings
        get() = AppSettings()

    override suspend fun readFrom(input: InputStream): AppSettings {
        return try {
            val inputString = input.readBytes().decodeToString()
            when {
                // Empty or whitespace-only content gives defaults instead of a decode exception.
                inputString.isBlank() -> defaultValue
                else -> json.decodeFromString(AppSettings.serializer(), inputString)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Logger.error(exception, "Failed to read from input stream")
            defaultValue
        }
    }

    override suspend fun writeTo(t: AppSettings, output: OutputStream) {
        try {
            withContext(Dispatchers.IO) {
                output.write(json.encodeToString(AppSettings.serializer(), t).encodeToByteArray())
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Logger.error(exception, "Failed to write to output stream")
            // Rethrown so DataStore keeps the stored file instead of committing a partial one.
            throw exception
        }
    }

    private object JsonConfig : Function1<JsonBuilder, Unit> {
        override fun invoke(builder: JsonBuilder) {
            builder.apply {
                ignoreUnknownKeys = true
                // Fields at their default value are still written, so stored values stay fixed
                // even if defaults change later.
                encodeDefaults = true
                isLenient = true
            }
        }
    }
}
