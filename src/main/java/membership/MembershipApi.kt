/*
 * Wraps ApiService for membership calls. Each method builds a request through api.setup with an
 * HTTP method, a RelativeUrl and a body, then decodes the response body into a DTO.
 */
package membership

import app.request.EmptyBody
import app.request.JsonBody
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import membership2.AndroidPlansResponseDto
import membership2.PurchaseResponseDto
import membership2.PurchasesRequestDto

class MembershipApi(private val api: ApiService) {

    /**
     * Sends a GET with EmptyBody, so the plan ids travel only through the URL template of
     * AndroidPlansRequest.
     */
    suspend fun androidPlans(additionalPlans: List<String>): AndroidPlansResponseDto {
        return api.setup(
            method = HttpMethod.Get,
            url = AndroidPlansRequest(
                additionalPlans = additionalPlans
            ),
            body = EmptyBody
        ).body<AndroidPlansResponseDto>()
    }

    /**
     * Records a Google Play purchase. The source is always "google-play", and productName is sent
     * as product_name.
     */
    suspend fun playStorePurchase(token: String, productName: String, orderId: String): PurchaseResponseDto {
        // POSTs the JSON-wrapped DTO to the purchases link, sending orderId as order_id.
        return api.setup(
            method = HttpMethod.Post,
            url = PurchasesRequest,
            body = JsonBody(
                PurchasesRequestDto(
                    store = "google-play",
                    token = token,
                    product_name = productName,
                    order_id = orderId
                )
            )
        ).body<PurchaseResponseDto>()
    }
}
