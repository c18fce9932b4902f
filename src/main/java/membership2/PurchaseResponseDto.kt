/*
 * Decodes a purchase reply in which redirectTo may be JSON null.
 */
package membership2

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseResponseDto(
    val redirectTo: String?,
)
