/*
 * Domain model built from a PribeZa response DTO, with each embedded section converted through the
 * article repository.
 */
package app.pribeza

import app.article2.ArticleRepository
import app.section.Section
import pribeza.PribeZaResponseDto

data class PribeZa(
    val bigrams: String?,
    val bigPictureUrl: String?,
    var editorsMessageHighlighted: Boolean,
    val editorsMessageHtml: String,
    val sections: List<Section>
) {
    /**
     * A null editorsMessageHighlighted in the DTO becomes false; sections keep the DTO's order.
     */
    constructor(dto: PribeZaResponseDto, articleRepository: ArticleRepository)
            : this(
        dto.bigrams,
        dto.bigPictureUrl,
        dto.editorsMessageHighlighted ?: false,
        dto.editorsMessageHtml,
        dto.embedded.sections
            .map { Section(it, articleRepository) }
    )
}
