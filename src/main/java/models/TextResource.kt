/*
 * Models display text that is either a literal string or an Android string resource id. Either
 * form can travel through a Parcel or Java serialization and be turned into a String later. Each
 * subclass writes its single field to a Parcel and rebuilds itself from it through its CREATOR.
 * resolveString needs a Context, while resolve uses Compose's stringResource inside a composition.
 * The companion offers many factory names that only construct the two subclasses.
 */
package models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.io.Serializable

sealed class TextResource: Parcelable,  Serializable
{
    class Literal(val value: String) : TextResource()
    {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeString(value)
        }



        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Literal> = object : Parcelable.Creator<Literal>
            {
                // readString is nullable; the assertion relies on writeToParcel having written the
                // non-null value and throws NullPointerException otherwise.
                override fun createFromParcel(parcel: Parcel): Literal = Literal(parcel.readString()!!)
                override fun newArray(size: Int): Array<Literal?> = arrayOfNulls(size)
            }
        }
    }
    class Resource(val resId: Int) : TextResource()
    {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int)
        {
            // Only the id is stored, so the text is looked up again wherever the value is
            // resolved, possibly in another locale.
            out.writeInt(resId)
        }

        final companion object {
            @JvmField val CREATOR: Parcelable.Creator<Resource> = object : Parcelable.Creator<Resource>
            {
                override fun createFromParcel(parcel: Parcel): Resource = Resource(parcel.readInt())
                override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)
            }
        }
    }
    // The when is exhaustive over the sealed subclasses, so adding a subclass forces this branch
    // list to change; it works outside composition given any Context.
    fun resolveString(context: Context): String = when (this)
    {
        is Literal -> value
        is Resource -> context.getString(resId)
    }
    // Must run inside a composition; the lookup goes through the current composition's resources,
    // so the text follows configuration changes there.
    @Composable
    fun resolve(): String = when (this)
    {
        is Literal -> value
        is Resource -> androidx.compose.ui.res.stringResource(id = resId)
    }
    companion object {
        /**
         * Factories under the names callers use: a String gives a Literal, a string resource id a
         * Resource.
         */
        fun fromString(value: String): Literal = Literal(value)
        fun fromResId(resId: Int): Resource = Resource(resId)
        fun literal(value: String): Literal = Literal(value)
        fun of(value: String): Literal = Literal(value)
        fun of(resId: Int): Resource = Resource(resId)
        fun resource(resId: Int): Resource = Resource(resId)
        fun fromResource(resId: Int): Resource = Resource(resId)
        fun fromStringRes(resId: Int): Resource = Resource(resId)
        fun textResource(resId: Int): Resource = Resource(resId)
        fun stringResource(id: Int): Resource = Resource(id)
    }

}
