package pribeza

import app.section.dto.SectionsEmbeddedDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys _embedded and _links keep their underscores.
 */
@Serializable
data class PribeZaResponseDto(
    val id: String,
    val title: String,
    val bigrams: String?,
    val bigPictureUrl: String?,
    val editorsMessageHtml: String,
    val editorsMessageHighlighted: Boolean? = false,
    @SerialName("_embedded")
    val embedded: SectionsEmbeddedDto,
    val _links: PribeZaLinksDto,
)
