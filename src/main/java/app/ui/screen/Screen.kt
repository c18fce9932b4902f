/*
 * Base for app screens on the Voyager navigator, giving each instance a unique key and a
 * ScreenConfig of bar, theme and inset switches. ScreenConfig is both Parcelable and Serializable,
 * so Android can store it in a Parcel or through Java serialization.
 */
package app.ui.screen

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.UUID

abstract class Screen: cafe.adriel.voyager.core.screen.Screen {
    /**
     * By default an all-defaults ScreenConfig. Subclasses override it to hide bars or insets.
     */
    open val config: ScreenConfig = ScreenConfig()

    /**
     * A fresh random UUID per instance, so two instances of the same screen class never share a
     * key.
     */
    override val key: String = "Screen:${UUID.randomUUID()}"

    data class ScreenConfig(
        val showTopAppBar: Boolean = true,
        val showBottomAppBar: Boolean = true,
        val forceInklBlueTheme: Boolean = false,
        val navigationBarInset: Boolean = true,
        val statusBarInset: Boolean = true,
    ): Parcelable, Serializable {
        override fun describeContents(): Int = 0

        /**
         * Each flag is written as 1 or 0, in the order createFromParcel reads them; reordering
         * either side mixes up the flags.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (showTopAppBar) 1 else 0)
            dest.writeInt(if (showBottomAppBar) 1 else 0)
            dest.writeInt(if (forceInklBlueTheme) 1 else 0)
            dest.writeInt(if (navigationBarInset) 1 else 0)
            dest.writeInt(if (statusBarInset) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ScreenConfig> {
            override fun createFromParcel(parcel: Parcel): ScreenConfig = ScreenConfig(
                showTopAppBar = parcel.readInt() != 0,
                showBottomAppBar = parcel.readInt() != 0,
                forceInklBlueTheme = parcel.readInt() != 0,
                navigationBarInset = parcel.readInt() != 0,
                statusBarInset = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ScreenConfig?> = arrayOfNulls(size)
        }
    }
}
