package tags.dto

import kotlinx.serialization.Serializable

/**
 * One tag as the API sends it; subtitle and adminUrl may be absent.
 */
@Serializable
data class TagDto(
    val id: String,
    val name: String,
    val subtitle: String? = null,
    val adminUrl: String? = null,
)
