/*
 * Keeps objects in memory under prefixed args keys, least-recently-used first out; every call
 * locks the cache.
 */
package app.args

import android.util.LruCache
import timber.log.Timber

class DataCache {
    private val cache = LruCache<String, Any>(CACHE_SIZE)

    fun clear() = synchronized(cache) {
        Timber.d("Clearing ${cache.size()} objects")
        cache.evictAll()
    }

    fun <T : Any> get(key: String): T? = synchronized(cache) {
        val value = cache[key]
        Timber.d("Cache key: '$key'. Hit: ${value != null}. Cache size: ${cache.size()}")
        // The cast is unchecked, so a wrong T fails only where the caller uses the value; evicted
        // or cleared keys return null.
        value as T?
    }

    fun <T : Any> put(key: String, value: T) = synchronized(cache) {
        cache.put(key, value)
        Timber.d("Added key: '$key' with value '$value'. current size: ${cache.size()}")
    }

    companion object {
        private const val CACHE_SIZE = 69730304
    }
}
