package models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.io.Serializable

/**
 * Each subclass writes and reads its own parcel, so a new subclass must supply writeToParcel and a
 * CREATOR.
 */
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
                // writeToParcel always writes a non-null String, so the read is non-null; a parcel
                // not written that way throws here.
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
    // Outside composition; getString throws if resId names no string.
    fun resolveString(context: Context): String = when (this)
    {
        is Literal -> value
        is Resource -> context.getString(resId)
    }
    // The same lookup, but only callable from composition.
    @Composable
    fun resolve(): String = when (this)
    {
        is Literal -> value
        is Resource -> stringResource(id = resId)
    }
    companion object {
        /**
         * These extensions live in the companion, so callers must import them from there.
         */
        fun String.fromString(): Literal = Literal(this)
        fun Int.fromResId(): Resource = Resource(this)
    }

}
