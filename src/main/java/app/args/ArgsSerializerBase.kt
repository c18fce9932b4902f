/*
 * Flattens an object into a key-value writer by reflection. For each primary-constructor
 * parameter, it reads the member property of the same name, prefixes the name into a key and
 * dispatches on the parameter's declared type to the writer. CacheRef values go to the DataCache
 * instead of the container. Parameters with no name or no matching property are logged and skipped
 * rather than failing.
 */
package app.args

import android.os.Parcelable
import app.android.isSubtypeOf
import java.io.Serializable
import kotlin.reflect.KProperty1
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import timber.log.Timber

abstract class ArgsSerializerBase(
    private val dataCache: DataCache
) {
    protected interface ArgsWriter {
        fun putSerializable(key: String, value: Serializable?)
        fun putParcelable(key: String, value: Parcelable?)
        fun putBoolean(key: String, value: Boolean)
        fun putInt(key: String, value: Int)
        fun putString(key: String, value: String?)
    }

    protected fun <T: Any> serializeArgs(args: T, storage: ArgsWriter) {
        val argPropertiesByName = args::class.members

        args::class.primaryConstructor?.let {
            for (param in it.parameters) {
                val name = param.name
                if (name == null) {
                    Timber.w("Encountered constructor param with no name: $param")
                    continue
                }

                // The first member with this name; only a property is usable
                @Suppress("UNCHECKED_CAST")
                val property = argPropertiesByName
                    .firstOrNull { m -> m.name == name } as? KProperty1<T, *>

                if (property == null) {
                    Timber.w("Failed to find member property with name: $name")
                    continue
                }

                val key = name.addPackagePrefix()
                // Lets get read non-public constructor properties, which reflection would
                // otherwise refuse to read.
                property.isAccessible = true
                val value = property.get(args)

                // The cache decision is made on the runtime value here, while the deserializer
                // decides on the parameter type; both use the same key.
                if (value is CacheRef<*>) {
                    dataCache.put(key, value)
                    continue
                }

                val type = param.type
                // The branch order must match the deserializer's, with Parcelable before
                // Serializable, or values written under one getter would be read with another.
                when {
                    type.isSubtypeOf(Int::class) ->
                        storage.putInt(key, value as Int)
                    type.isSubtypeOf(String::class) ->
                        storage.putString(key, value as String?)
                    type.isSubtypeOf(Boolean::class) ->
                        storage.putBoolean(key, value as Boolean)
                    type.isSubtypeOf(Parcelable::class) ->
                        storage.putParcelable(key, value as Parcelable?)
                    type.isSubtypeOf(Serializable::class) ->
                        storage.putSerializable(key, value as Serializable?)
                    else -> throw RuntimeException("Unexpected type: $type")
                }
            }
        }
    }

}
