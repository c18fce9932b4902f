/*
 * Supplies a fresh Bundle as the writer for ArgsSerializerBase and returns it once every parameter
 * has been written; CacheRef values never reach the Bundle.
 */
package app.args

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class BundleArgsSerializer(dataCache: DataCache): ArgsSerializerBase(dataCache) {
    fun <T: Args> serialize(args: T): Bundle {
        val bundle = Bundle()
        serializeArgs(args, object : ArgsWriter {
            // Null Serializable or Parcelable values are stored as keys with null, so they still
            // count as present when read.
            override fun putSerializable(key: String, value: Serializable?) =
                bundle.putSerializable(key, value)
            override fun putParcelable(key: String, value: Parcelable?) =
                bundle.putParcelable(key, value)

            override fun putBoolean(key: String, value: Boolean) = bundle.putBoolean(key, value)
            override fun putInt(key: String, value: Int) = bundle.putInt(key, value)
            override fun putString(key: String, value: String?) = bundle.putString(key, value)
        })

        return bundle
    }
}
