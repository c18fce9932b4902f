package tags.dto

import kotlinx.serialization.Serializable

/**
 * One tag as the API sends it; subtitle and adminUrl may be absent, and readCount (how many of its articles the
 * user has read) comes with followed tags.
 */
@Serializable
data class TagDto(
    val id: String,
    val name: String,
    val subtitle: String? = null,
    val adminUrl: String? = null,
    val readCount: Int = 0,
)
