/*
 * Models explore navigation targets as a closed set: a page with a start position, an article id,
 * or a relative endpoint, each of which can be packed into an Android Parcel. In each subclass,
 * writeToParcel and the createFromParcel in its CREATOR must handle the same fields in the same
 * order, so change them together. startAt sits on the base class with a default of 0, and only
 * PageRoute overrides it, so the other routes report 0.
 */
package app.explore.navigation

import android.os.Parcel
import android.os.Parcelable
import app.link.RelativeUrl
import article.ArticlesPage
import java.io.Serializable

sealed class ExploreRoute(open val startAt: Int = 0) : Parcelable, Serializable {
    class PageRoute(val page: ArticlesPage, override val startAt: Int) : ExploreRoute() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            page.writeToParcel(out, flags)
            out.writeInt(startAt)
        }

        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<PageRoute> {
                override fun newArray(size: Int): Array<PageRoute?> = Array(size) { null }
                override fun createFromParcel(parcel: Parcel): PageRoute =
                    with(ArticlesPage.CREATOR) {
                        // Arguments are evaluated left to right, so the page is read before the
                        // int, matching the write order.
                        PageRoute(createFromParcel(parcel), parcel.readInt())
                    }
            }
        }
    }

    class ArticleRoute(val articleId: String) : ExploreRoute() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(articleId) }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArticleRoute> {
                override fun newArray(size: Int): Array<ArticleRoute?> = Array(size) { null }
                override fun createFromParcel(parcel: Parcel): ArticleRoute =
                    ArticleRoute(parcel.readString()!!)
            }
        }
    }

    class EndpointRoute(val endpoint: RelativeUrl) : ExploreRoute() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeParcelable(endpoint, flags) }
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<EndpointRoute> {
                override fun newArray(size: Int): Array<EndpointRoute?> = Array(size) { null }
                override fun createFromParcel(parcel: Parcel): EndpointRoute =
                    EndpointRoute(parcel.readParcelable(EndpointRoute::class.java.classLoader)!!)
            }
        }
    }
}
