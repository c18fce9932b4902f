/*
 * Makes an analytics context passable as Parcelable or Serializable navigation arguments; the
 * parcel holds only the context's own fields.
 */
package app.navigation6

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class AnalyticsArgs(
    val analyticsContext: AnalyticsContext
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        analyticsContext.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<AnalyticsArgs> {
        override fun createFromParcel(parcel: Parcel): AnalyticsArgs {
            // Reads back with the context's creator, mirroring the write order in writeToParcel.
            return AnalyticsArgs(AnalyticsContext.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AnalyticsArgs?> {
            return arrayOfNulls(size)
        }
    }
}
