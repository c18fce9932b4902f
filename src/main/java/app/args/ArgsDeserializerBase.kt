/*
 * Rebuilds an Args object by reflection. Each primary-constructor parameter name becomes a
 * prefixed key, which is looked up in a storage adapter the subclass supplies (Bundle or
 * WorkManager Data); the values are then passed to callBy. CacheRef-typed parameters skip the
 * storage and are fetched from the DataCache under the same key. Keys and type dispatch mirror
 * ArgsSerializerBase, so both sides must agree on parameter names.
 */
package app.args

import android.os.Parcelable
import app.android.isSubtypeOf
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.primaryConstructor

abstract class ArgsDeserializerBase(
    private val dataCache: DataCache
) {
    protected interface ArgsStorage {
        fun getInt(key: String): Int?
        fun getString(key: String): String?
        fun getSerializable(key: String): Serializable?
        fun containsKey(key: String): Boolean
        fun getBoolean(key: String): Boolean?
        fun getParcelable(key: String): Parcelable?
    }

    protected fun <T : Args> deserializeArgs(
        args: KClass<T>,
        storage: ArgsStorage
    ): T {
        val parameters = mutableMapOf<KParameter, Any?>()

        args.primaryConstructor?.let { constructor ->
            for (param in constructor.parameters) {
                val key = param.name!!.addPackagePrefix()

                if (param.type.isSubtypeOf(CacheRef::class)) {
                    // Data is in the cache. Fetch it.
                    parameters[param] = dataCache.get<Any>(key)
                    continue
                }

                // An absent key for an optional parameter is left out of the map, so callBy falls
                // back to the constructor's default value.
                if (!storage.containsKey(key)) {
                    check(param.isOptional) { "Missing key: $key for non-optional param: $param" }
                    // This param is optional. We can safely skip it.
                    continue
                }

                val type = param.type
                // Parcelable is tested before Serializable, so a class implementing both is read
                // as Parcelable, which matches the writer.
                val value = when {
                    type.isSubtypeOf(Int::class) ->
                        storage.getInt(key)
                    type.isSubtypeOf(String::class) ->
                        storage.getString(key)
                    type.isSubtypeOf(Boolean::class) ->
                        storage.getBoolean(key)
                    type.isSubtypeOf(Parcelable::class) ->
                        storage.getParcelable(key)
                    type.isSubtypeOf(Serializable::class) ->
                        storage.getSerializable(key)
                    else -> throw RuntimeException("Unexpected type: $type")
                }

                parameters[param] = value
            }
        }

        return args.primaryConstructor?.callBy(parameters)!!
    }
}
