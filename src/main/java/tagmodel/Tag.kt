package tagmodel

import androidx.room.Entity
import androidx.room.PrimaryKey

import app.link.HttpUrl
import tags.dto.TagDto

/**
 * A topic tag as the app shows it: articles carry tags, and the user can follow them.
 */
@Entity(tableName = "tags")
data class Tag(
    @PrimaryKey
    val id: String,
    val name: String,
    val subtitle: String? = null,
    val adminUrl: HttpUrl? = null,
    /** How many of the tag's articles the user has read; followed tags sort by it. */
    val readCount: Int = 0,
) {
    constructor(dto: TagDto) : this(
        id = dto.id,
        name = dto.name,
        subtitle = dto.subtitle,
        adminUrl = dto.adminUrl?.let { HttpUrl(it) },
        readCount = dto.readCount,
    )

    val title: String
        get() = name
}
