/*
 * Wraps the private "key-value-storage" preferences file; the private constructor leaves create as
 * the way to get an Impl, and callers see only the interface.
 */
package storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store, kept in private shared preferences.
 */
interface KeyValueStorage {
    class Impl private constructor(private val prefs: SharedPreferences) : KeyValueStorage {
        companion object {
            fun create(app: Application): KeyValueStorage =
                Impl(app.getSharedPreferences("key-value-storage", Context.MODE_PRIVATE))
        }
    }
}
