package tagsearch.dto

import app.api.dto.LinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tags.dto.EmbeddedTagsDto

/**
 * One page of tags (search results or a next page); links.next is absent on the last page.
 */
@Serializable
data class TagListResponseDto(
    @SerialName("_embedded")
    val embedded: EmbeddedTagsDto,
    @SerialName("_links")
    val links: TagListLinksDto,
)

@Serializable
data class TagListLinksDto(
    val self: LinkDto,
    val next: LinkDto? = null,
)
