/*
 * Serializable ExploreShelfDto case with no fields, kept as a single shared object with its own
 * serial name.
 */
package carousel.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_explore.data.remote.dto.shelf.UnknownShelfDto")
object UnknownShelfDto : ExploreShelfDto
