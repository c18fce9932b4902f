package pribeza

import app.section.dto.SectionsEmbeddedDto
import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys, so _embedded and _links must keep their underscores.
 */
@Serializable
data class PribeZaResponseDto(
    val id: String,
    val title: String,
    val bigrams: String?,
    val bigPictureUrl: String?,
    val editorsMessageHtml: String,
    val editorsMessageHighlighted: Boolean? = false,
    val _embedded: SectionsEmbeddedDto,
    val _links: PribeZaLinksDto,
)
