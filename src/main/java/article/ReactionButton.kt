/*
 * Models a reaction state as one of three singletons, Like, Dislike or Neutral, whose value is the
 * wire string; Neutral carries null. fromValue maps a string back to a singleton. iconFor chooses
 * the picture for a Like or Dislike button based on whether the receiver is that same reaction.
 * Each singleton writes a single marker int to parcels, and its creator reads and discards it
 * before returning the singleton, so parcelling never creates a second instance.
 */
package article

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import k0.a0_2
import k0.z_2
import l0.g0_2
import l0.h0_2
import androidx.compose.ui.graphics.vector.ImageVector

sealed class ReactionButton(open val value: String?) : Parcelable, Serializable {

  object Like : ReactionButton(value = "like") {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      // Marker only; the object carries no state
      out.writeInt(1)
    }

    class LikeCreator : Parcelable.Creator<Like> {
      override fun createFromParcel(parcel: Parcel): Like {
        // Consumes the marker so the parcel position stays aligned with what Like wrote.
        parcel.readInt()
        return Like
      }

      override fun newArray(size: Int): Array<Like?> = arrayOfNulls(size)
    }

    @JvmField val CREATOR: Parcelable.Creator<Like> = LikeCreator()
    // Java deserialization returns this same instance, so == still holds after it.
    private fun readResolve(): Any = Like
  }

  object Dislike : ReactionButton(value = "dislike") {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      // Marker only; the object carries no state
      out.writeInt(1)
    }

    class DislikeCreator : Parcelable.Creator<Dislike> {
      override fun createFromParcel(parcel: Parcel): Dislike {
        parcel.readInt()
        return Dislike
      }

      override fun newArray(size: Int): Array<Dislike?> = arrayOfNulls(size)
    }

    @JvmField val CREATOR: Parcelable.Creator<Dislike> = DislikeCreator()
    private fun readResolve(): Any = Dislike
  }

  object Neutral : ReactionButton(value = null) {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      // Marker only; the object carries no state
      out.writeInt(1)
    }

    class NeutralCreator : Parcelable.Creator<Neutral> {
      override fun createFromParcel(parcel: Parcel): Neutral {
        parcel.readInt()
        return Neutral
      }

      override fun newArray(size: Int): Array<Neutral?> = arrayOfNulls(size)
    }

    @JvmField val CREATOR: Parcelable.Creator<Neutral> = NeutralCreator()
    private fun readResolve(): Any = Neutral
  }

  // The icon for [button] depends on whether it is the current reaction
  fun iconFor(button: ReactionButton): ImageVector {
    return when(button) {
      Like -> if(this == Like) a0_2.a(j0.a_2.a_3.a) else h0_2.a(j0.a_2.b_2.a)
      Dislike -> if(this == Dislike) z_2.a(j0.a_2.a_3.a) else g0_2.a(j0.a_2.b_2.a)
      else -> throw IllegalArgumentException()
    }
  }

  companion object ReactionButtonFactory {
    fun fromValue(value: String?): ReactionButton {
      // Matching is exact, so null, "Like" or any unknown string all give Neutral.
      return when(value) {
        Like.value -> Like
        Dislike.value -> Dislike
        else -> Neutral
      }
    }
  }
}
