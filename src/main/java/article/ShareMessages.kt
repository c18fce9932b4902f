/*
 * Holds a default share text and a Twitter-specific one, built from the share messages dto and
 * carried through parcels and Java serialization.
 */
package article

import android.os.Parcel
import android.os.Parcelable
import app.article.dto.ShareMessagesDto
import java.io.Serializable

class ShareMessages (
  val default: String,
  val twitter: String
) : Parcelable, Serializable {

  constructor(dto: ShareMessagesDto) :
    this(dto.default, dto.twitter)

  override fun describeContents() = 0
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareMessages) return false
    if (default != other.default) return false
    if (twitter != other.twitter) return false
    return true
  }

  /**
   * Equality and hashCode both use the two strings, so equal messages hash alike.
   */
  override fun hashCode(): Int {
    var result = default.hashCode()
    result = 31 * result + twitter.hashCode()
    return result
  }

  override fun toString(): String {
    return "ShareMessages(" +
    "default=${default}, " +
    "twitter=${twitter}" +
    ")"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The default text is written first, then twitter, and ShareMessagesCreator must read them in
    // the same order.
    out.writeString(default)
    out.writeString(twitter)
  }

  class ShareMessagesCreator : Parcelable.Creator<ShareMessages> {
    /**
     * Both strings are required; a null read from the parcel throws via the non-null assertion.
     */
    override fun createFromParcel(parcel: Parcel): ShareMessages = ShareMessages(
        default = parcel.readString()!!,
        twitter = parcel.readString()!!
    )
    override fun newArray(size: Int): Array<ShareMessages?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ShareMessages> = ShareMessagesCreator()
  }
}
