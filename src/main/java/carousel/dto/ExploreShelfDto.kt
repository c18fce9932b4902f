/*
 * Sealed serializable root for shelves; decoding picks the implementing class whose SerialName tag
 * matches.
 */
package carousel.dto

import kotlinx.serialization.Serializable

@Serializable
public sealed interface ExploreShelfDto {
    public companion object
}
