/*
 * Wraps the membership API, turning plan DTOs into Plan objects and sending Play Store purchases
 * for verification. Plan loading turns failures into null, while verification lets every exception
 * reach the caller.
 */
package app.membership

import app.plan.Plan
import com.android.billingclient.api.Purchase
import java.util.concurrent.CancellationException
import membership.MembershipApi
import membership2.PurchaseResponseDto
import timber.log.Timber

class MembershipRepository(
    private val api: MembershipApi,
) {
    suspend fun getPlans(
        additionalPlans: List<String>,
    ): List<Plan>? {
        return try {
            api.androidPlans(additionalPlans).embedded.plans.map { Plan(it) }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops, rather than being reported as
            // a failed fetch.
            if (e is CancellationException) throw e
            Timber.e(e, "Failed to fetch membership plans")
            null
        }
    }

    suspend fun verifyPurchase(purchase: Purchase): PurchaseResponseDto {
        // Only the first product id is sent. An empty products list or a null orderId throws
        // before the API is called.
        return api.playStorePurchase(
            token = purchase.purchaseToken,
            productName = purchase.products.first(),
            orderId = purchase.orderId!!,
        )
    }
}
