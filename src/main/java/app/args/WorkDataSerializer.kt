/*
 * Writes Args into WorkManager Data through Data.Builder. Only Int, String and Boolean parameters
 * are storable, and CacheRef values travel through the DataCache instead.
 */
package app.args

import android.os.Parcelable
import androidx.work.Data
import java.io.Serializable

class WorkDataSerializer(dataCache: DataCache): ArgsSerializerBase(dataCache) {
    fun <T: Args> serialize(args: T): Data {
        val builder = Data.Builder()
        serializeArgs(args, object : ArgsWriter {
            // Throwing here aborts the whole serialize call, so args with such fields never
            // produce partial Data.
            override fun putSerializable(key: String, value: Serializable?): Unit =
                throw IllegalArgumentException("Worker Data does not support Serializable values")

            override fun putParcelable(key: String, value: Parcelable?): Unit =
                throw IllegalArgumentException("Worker Data does not support Parcelable values")

            override fun putBoolean(key: String, value: Boolean) { builder.putBoolean(key, value) }
            override fun putInt(key: String, value: Int) { builder.putInt(key, value) }
            override fun putString(key: String, value: String?) { builder.putString(key, value) }
        })

        return builder.build()
    }
}
