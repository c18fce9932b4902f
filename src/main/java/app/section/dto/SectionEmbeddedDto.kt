/*
 * Serializable wrapper that nests the embedded section articles under an articles key.
 */
package app.section.dto

import kotlinx.serialization.Serializable

@Serializable
data class SectionEmbeddedDto(val articles: SectionEmbeddedArticlesDto) {
    companion object
}
