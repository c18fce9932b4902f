/*
 * Completes a successful Google Play purchase. It matches the purchase's first product to a known
 * plan, logs the purchase to analytics and verifies it with the membership repository. It then
 * checks for a subscription change and opens the returned redirect page in a custom tab only when
 * the subscription really changed. Every failure is logged and swallowed, except coroutine
 * cancellation, which is rethrown.
 */
package app.membership2

import analytics.AnalyticsRepository
import app.link.HttpUrl
import logging.Logger
import app.main.usecases.UrlNavigationUseCase
import app.membership.MembershipRepository
import app.navigation6.AnalyticsContext
import app.plan.Plan
import com.android.billingclient.api.Purchase
import java.util.concurrent.CancellationException

class HandlePlayPurchaseSuccessUseCase(
    private val membershipRepository: MembershipRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val handleSubscriptionChange: HandleSubscriptionChangeUseCase,
    private val openWebPageScreen: UrlNavigationUseCase
) {
    suspend fun handle(purchase: Purchase, plans: List<Plan>, analyticsContext: AnalyticsContext) {
        try {
            // Only the first product id is used; an empty products list throws here and lands in
            // the catch below, as does a product with no matching plan.
            val productId = purchase.products.first()
            val plan = plans.firstOrNull { plan -> plan.productId == productId }
                ?: error("Cannot find a plan with productId: $productId")

            // Analytics is logged before verification, so a success event is recorded even if
            // verification then fails.
            analyticsRepository.logPlanPurchaseSuccess(
                analyticsContext.withPlanId(plan.id),
                plan.id,
                purchaseMethod = "google-play"
            )

            val verificationResult = membershipRepository.verifyPurchase(purchase)

            // This runs whether or not a redirect exists, so every verified purchase triggers the
            // subscription check and any global-state invalidation it causes.
            val hasSubscriptionChanged = handleSubscriptionChange.hasSubscriptionChanged()

            verificationResult.redirectTo?.let { redirectTo ->
                // Only redirect if the subscription has changed
                if (hasSubscriptionChanged) {
                    openWebPageScreen.openInCustomTab(
                        url = HttpUrl(redirectTo),
                        showShareButton = false,
                        analyticsContext = analyticsContext
                    )
                }
            }

            Logger.info("Successfully processed a Google Play purchase")
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being logged as a purchase
            // failure.
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to handle purchase success: $purchase")
        }
    }
}
