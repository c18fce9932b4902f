/*
 * Holds the plan list carried under AndroidPlansResponseDto's "_embedded" key.
 */
package membership2

import kotlinx.serialization.Serializable
import userdto.PlanDto

@Serializable
data class AndroidPlansEmbeddedDto(
    val plans: List<PlanDto>,
)
