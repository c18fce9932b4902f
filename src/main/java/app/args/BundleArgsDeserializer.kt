/*
 * Supplies Bundle-backed storage to ArgsDeserializerBase as an extension, so callers write
 * bundle.deserialize(SomeArgs::class) inside a with block.
 */
package app.args

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

class BundleArgsDeserializer(dataCache: DataCache): ArgsDeserializerBase(dataCache) {
    fun <T: Args> Bundle.deserialize(args: KClass<T>): T =
        deserializeArgs(args, object : ArgsStorage {
            // The -1 and false defaults only show up for a key holding another type, since absence
            // is checked first through containsKey.
            override fun getInt(key: String) = this@deserialize.getInt(key, -1)
            override fun getString(key: String) = this@deserialize.getString(key, null)
            override fun getSerializable(key: String): Serializable? {
                // API 33 and later use the class-checked getter, while older releases use the
                // deprecated untyped one.
                return if (SDK_INT >= TIRAMISU) {
                    this@deserialize.getSerializable(key, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    this@deserialize.getSerializable(key) as? Serializable
                }
            }

            // Also true for keys stored with a null value, which then read back as null.
            override fun containsKey(key: String): Boolean = this@deserialize.containsKey(key)
            override fun getBoolean(key: String): Boolean? = this@deserialize.getBoolean(key, false)
            override fun getParcelable(key: String): Parcelable? {
                return if (SDK_INT >= TIRAMISU) {
                    this@deserialize.getParcelable(key, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    this@deserialize.getParcelable(key) as? Parcelable
                }
            }
        })
}
