package paging

import app.link.HttpUrl
import tagmodel.Tag
import tagsearch.dto.TagListResponseDto

/**
 * One page of tags and the address of the page after it (null on the last page).
 */
data class TagsPageResult(
    val tags: List<Tag>,
    val nextUrl: HttpUrl?,
) {
    constructor(page: TagListResponseDto) : this(
        tags = page.embedded.tags.map { Tag(it) },
        nextUrl = page.links.next?.let { HttpUrl(it.href) },
    )
}
