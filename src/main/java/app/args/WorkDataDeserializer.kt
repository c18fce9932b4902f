/*
 * Reads Args back from WorkManager Data, which here backs only Int, String and Boolean parameters;
 * a Parcelable or Serializable parameter throws if its key is found.
 */
package app.args

import androidx.work.Data
import kotlin.reflect.KClass

class WorkDataDeserializer(dataCache: DataCache): ArgsDeserializerBase(dataCache) {
    fun <T : Args> Data.deserialize(args: KClass<T>): T =
        deserializeArgs(args, object : ArgsStorage {
            override fun getInt(key: String): Int? = this@deserialize.getInt(key, -1)
            override fun getString(key: String): String? = this@deserialize.getString(key)
            override fun getSerializable(key: String): Nothing =
                throw IllegalArgumentException("Worker Data does not support Serializable values")

            // A key whose stored value is null, such as a null String, counts as absent, so its
            // parameter takes its default or fails the optional check.
            override fun containsKey(key: String): Boolean =
                this@deserialize.hasKeyWithValueOfType(key, Any::class.java)
            override fun getBoolean(key: String): Boolean? = this@deserialize.getBoolean(key, false)
            override fun getParcelable(key: String): Nothing =
                throw IllegalArgumentException("Worker Data does not support Parcelable values")
        })
}
