/*
 * Exposes AppSettings to Compose through a composition local that fails fast without a provider,
 * plus helpers that read the DataStore's first emitted value, suspending or blocking.
 */
package app.settings.data

import androidx.compose.runtime.compositionLocalOf
import androidx.datastore.core.DataStore
import app.settings.model.AppSettings
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

private object SettingsLocalDefault : () -> AppSettings {
    override fun invoke(): AppSettings {
        // Reading LocalAppSettings with no provider above it throws IllegalStateException.
        error("CompositionLocal [AppSettings] not present")
    }
}

val LocalAppSettings = compositionLocalOf(defaultFactory = SettingsLocalDefault)

fun localAppSettings() = LocalAppSettings

/** Reads the current settings, blocking the calling thread until they are available. */
val DataStore<AppSettings>.blockingSnapshot: AppSettings
    get() = runBlocking { firstValue() }

suspend fun DataStore<AppSettings>.firstValue(): AppSettings {
    return data.first()
}
