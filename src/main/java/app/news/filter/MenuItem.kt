/*
 * Wraps either a FilterSection or a FilterPublisher as one menu entry, copying its id, name and
 * icon into the shared base fields.
 */
package app.news.filter

import android.os.Parcelable
import article.Image
import filter.FilterPublisher
import filter.FilterSection
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed class MenuItem(val id: String, val name: String, val icon: Image?) : Parcelable, Serializable {

    @Parcelize
    class SectionItem(val section: FilterSection) : MenuItem(section.id, section.name, section.icon)

    @Parcelize
    class PublisherItem(val publisher: FilterPublisher) : MenuItem(publisher.id, publisher.name, publisher.icon)
}
