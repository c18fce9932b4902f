/*
 * Carries the store, token, product and order identifiers, and the snake_case property names serve
 * unchanged as the serialized keys.
 */
package membership2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_membership.data.remote.dto.PurchasesRequestDto")
data class PurchasesRequestDto(
  val store: String,
  val token: String,
  val product_name: String,
  val order_id: String
)
