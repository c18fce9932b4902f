/*
 * Describes an image by URL and pixel size, with an aspect ratio derived from that size, and
 * converts image dtos into it. The ratio is transient, so it is rebuilt on construction rather
 * than carried through Java serialization. Parcels carry url, height and width in that order, and
 * ImageCreator reads them back in the same order.
 */
package article

import android.os.Parcel
import android.os.Parcelable
import app.image.ImageDto
import app.image.OptionalImageDto
import java.io.Serializable

class Image(
  val url: String,
  val height: Int,
  val width: Int
) : Parcelable, Serializable {

  @Transient
  val aspectRatio = width.toFloat() / height.toFloat()

  // Java deserialization skips the constructor, so the new Image computes aspectRatio again.
  private fun readResolve(): Any = Image(url, height, width)

  override fun describeContents() = 0
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Image) return false
    if (url != other.url) return false
    if (height != other.height) return false
    if (width != other.width) return false
    return true
  }

  override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + height
    result = 31 * result + width
    return result
  }

  override fun toString(): String {
    return "Image(" +
    "url=$url, " +
    "height=$height, " +
    "width=$width" +
    ")"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(url)
    out.writeInt(height)
    out.writeInt(width)
  }

  class ImageCreator : Parcelable.Creator<Image> {
    override fun createFromParcel(parcel: Parcel): Image = Image(
      url = parcel.readString()!!,
      height = parcel.readInt(),
      width = parcel.readInt()
    )
    override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
  }

  companion object ImageFactory {
    @JvmField val CREATOR: Parcelable.Creator<Image> = ImageCreator()

    fun fromDto(dto: ImageDto): Image =
      Image(dto.url, dto.height, dto.width)

    /**
     * Returns null for a null dto or a null URL. Each dimension defaults on its own, so width 1280
     * with no height gives a ratio of 1280/9, about 142.
     */
    fun fromNullableDto(dto: OptionalImageDto?): Image? {
      if(dto != null) {
        val imageUrl = dto.url
        if(imageUrl != null) {
          // Missing dimensions fall back to a 16:9 shape
          return Image(
            url = imageUrl,
            height = dto.height ?: 9,
            width = dto.width ?: 16
          )
        }
      }
      return null
    }
  }
}
