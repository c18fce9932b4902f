/*
 * Restores an earlier Play Store purchase. It logs the restore attempt, fetches the latest
 * purchase from the given manager, verifies it with the membership repository and reports the
 * outcome through snackbars. After a successful verification it checks for a subscription change.
 * It navigates home only when the subscription changed and the server supplied a redirect.
 */
package app.membership2

import analytics.AnalyticsRepository
import app.deeplink.NavigateWithAnalytics
import logging.Logger
import app.main.usecases.SnackbarUseCase
import app.membership.MembershipRepository
import app.navigation6.AnalyticsContext
import models.TextResource
import billing.PlayStorePurchasesManager
import com.telridex.app.R
import java.util.concurrent.CancellationException

class RestorePreviousPurchaseUseCase(
    private val repository: MembershipRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val openHomeScreen: NavigateWithAnalytics,
    private val handleSubscriptionChange: HandleSubscriptionChangeUseCase,
    private val showSnackbar: SnackbarUseCase
) {
    suspend fun restore(
        playStoreManager: PlayStorePurchasesManager,
        analyticsContext: AnalyticsContext
    ) {
        Logger.info("Restoring previous purchases")
        analyticsRepository.logPlanPurchaseRestore(analyticsContext)

        val purchase = playStoreManager.fetchLatestPurchase()

        // With no purchase found, it shows the not-found message and stops before any verification
        // or subscription check.
        if (purchase == null) {
            showSnackbar.showSnackbar(TextResource.resource(R.string.restore_previous_purchase_not_found))

            return
        }

        try {
            val verificationResult = repository.verifyPurchase(purchase)
            // The success message is shown as soon as verification returns, before the
            // subscription check runs.
            showSnackbar.showSnackbar(TextResource.resource(R.string.restore_previous_purchase_success))

            Logger.info("Previous purchase successfully restored")

            val hasSubscriptionChanged = handleSubscriptionChange.hasSubscriptionChanged()

            // The redirect value itself is not opened here; its presence only gates navigation
            // home, so changed=true with redirectTo=null stays on the current screen.
            if (hasSubscriptionChanged && verificationResult.redirectTo != null) {
                openHomeScreen.navigateWithExtras(analyticsContext)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown; any other failure from verification or the subscription
            // check shows the failed message.
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to restore purchases")
            showSnackbar.showSnackbar(TextResource.resource(R.string.restore_previous_purchase_failed))
        }
    }
}
