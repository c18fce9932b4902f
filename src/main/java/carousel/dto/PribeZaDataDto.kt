/*
 * Morning-edition shelf payload: editorial HTML, edition date kept as a raw string, cta text, an
 * ImageDto and analytics data.
 */
package carousel.dto

import app.image.ImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_explore.data.remote.dto.shelf.PribeZaDataDto")
data class PribeZaDataDto(
    val editorialMessageHTML: String,
    val editionDate: String,
    val cta: String,
    val image: ImageDto,
    val analyticsData: AnalyticsData
)
