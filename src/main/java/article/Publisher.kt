/*
 * Holds a publisher's identity, icon and logo settings, and resolves the logo URL and background
 * color for the current light or dark Material theme. Both theme-dependent properties are
 * composable getters, so they can only be read inside composition. In parcels the icon is preceded
 * by a 0/1 presence flag, and the remaining strings are written as they are. PublisherCreator
 * reads the fields back in exactly the written order.
 */
package article

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.link.HttpUrl
import java.io.Serializable

class Publisher(
  val id: String,
  val name: String,
  val icon: Image?,
  val logoUrl: String?,
  val logoNightUrl: String?,
  val logoBackgroundColor: String,
  val logoBackgroundColorNight: String
) : Parcelable, Serializable {

  /**
   * In light theme only logoUrl is used, and in dark theme only logoNightUrl. When the matching
   * one is missing the result is null, with no fallback to the other.
   */
  val logo: HttpUrl?
    @Composable
    get() {
      return if(MaterialTheme.colors.isLight) {
        logoUrl?.let { HttpUrl(it) }
      }
      else {
        logoNightUrl?.let { HttpUrl(it) }
      }
    }

  /**
   * The strings are parsed with Android's Color.parseColor, for example "#FF0000". An unparsable
   * string throws IllegalArgumentException while composing.
   */
  val logoBackground: Color
    @Composable
    get() {
      return Color(
        if(MaterialTheme.colors.isLight) {
          android.graphics.Color.parseColor(logoBackgroundColor)
        }
        else {
          android.graphics.Color.parseColor(logoBackgroundColorNight)
        }
      )
    }

  override fun describeContents() = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Publisher) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (icon != other.icon) return false
    if (logoUrl != other.logoUrl) return false
    if (logoNightUrl != other.logoNightUrl) return false
    if (logoBackgroundColor != other.logoBackgroundColor) return false
    if (logoBackgroundColorNight != other.logoBackgroundColorNight) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + (logoUrl?.hashCode() ?: 0)
    result = 31 * result + (logoNightUrl?.hashCode() ?: 0)
    result = 31 * result + logoBackgroundColor.hashCode()
    result = 31 * result + logoBackgroundColorNight.hashCode()
    return result
  }

  override fun toString(): String {
    return "Publisher(" +
    "id=$id, " +
    "name=$name, " +
    "icon=$icon, " +
    "logoUrl=$logoUrl, " +
    "logoNightUrl=$logoNightUrl, " +
    "logoBackgroundColor=$logoBackgroundColor, " +
    "logoBackgroundColorNight=$logoBackgroundColorNight" +
    ")"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)

    if(icon == null) {
      out.writeInt(0)
    }
    else {
      out.writeInt(1)
      icon.writeToParcel(out, flags)
    }

    // The nullable logo URLs need no flag, because writeString accepts null and readString returns
    // it.
    out.writeString(logoUrl)
    out.writeString(logoNightUrl)
    out.writeString(logoBackgroundColor)
    out.writeString(logoBackgroundColorNight)
  }

  class PublisherCreator : Parcelable.Creator<Publisher> {
    override fun createFromParcel(parcel: Parcel): Publisher {
      return Publisher(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        icon = if(parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        logoUrl = parcel.readString(),
        logoNightUrl = parcel.readString(),
        logoBackgroundColor = parcel.readString()!!,
        logoBackgroundColorNight = parcel.readString()!!
      )
    }
    override fun newArray(size: Int): Array<Publisher?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Publisher> = PublisherCreator()
  }
}
