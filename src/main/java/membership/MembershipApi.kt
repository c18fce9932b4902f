package membership

import body.NoBody
import body.TypedBody
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import membership2.AndroidPlansResponseDto
import membership2.PurchaseResponseDto
import membership2.PurchasesRequestDto

class MembershipApi(private val api: ApiService) {

    /**
     * GET with no body; additionalPlans travels only in the URL template.
     */
    suspend fun androidPlans(additionalPlans: List<String>): AndroidPlansResponseDto {
        return api.setup(
            httpMethod = HttpMethod.Get,
            relativeUrl = AndroidPlansRequest(
                additionalPlans = additionalPlans
            ),
            bodyValue = NoBody
        ).body<AndroidPlansResponseDto>()
    }

    /**
     * Records a Google Play purchase. The source is always "google-play", and productName is sent
     * as productId.
     */
    suspend fun playStorePurchase(token: String, productName: String, orderId: String): PurchaseResponseDto {
        return api.setup(
            httpMethod = HttpMethod.Post,
            relativeUrl = PurchasesRequest,
            bodyValue = TypedBody(
                PurchasesRequestDto(
                    source = "google-play",
                    purchaseToken = token,
                    productId = productName,
                    googleOrderId = orderId
                )
            )
        ).body<PurchaseResponseDto>()
    }
}
