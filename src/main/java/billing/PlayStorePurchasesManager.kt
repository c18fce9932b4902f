/*
 * Wraps one Play Billing client for a fixed list of plans and turns each outcome into a
 * PurchaseEvent on an unbounded channel, which events exposes. Construction alone launches the
 * product fetch in the given scope, so ProductsFetched or FetchFailed arrives without any call.
 * The fetch, the purchase launch and the purchase query all go through connect(), which reuses a
 * ready client. A successful purchase is reported only from onPurchasesUpdated, which Play calls
 * with the result.
 */
package billing

import android.app.Activity
import android.content.Context
import app.billing.queryProductDetails
import app.plan.Plan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Talks to Google Play Billing for the given plans: fetches their products once connected, starts
 * purchases, and reports what happens through [events].
 */
class PlayStorePurchasesManager(
    private val plans: List<Plan>,
    context: Context,
    private val scope: CoroutineScope,
) : PurchasesUpdatedListener {

    /** Creates one manager per list of plans. */
    interface PurchasesManagerFactory {
        fun create(plans: List<Plan>): PlayStorePurchasesManager
    }

    /**
     * ProductsFetched's list is nullable, as the query returns it; it is empty, not null, when no
     * plan has a product id.
     */
    sealed class PurchaseEvent {
        data class ProductsFetched(val products: List<ProductDetails>?) : PurchaseEvent()
        object FetchFailed : PurchaseEvent()
        data class PurchaseSucceeded(val purchase: Purchase) : PurchaseEvent()
        /**
         * Covers a plan without details, no connection, a sheet that won't open, and any update
         * that is neither a user cancel nor OK with purchases.
         */
        object PurchaseFailed : PurchaseEvent()
    }

    // Buffered, so events sent before the collector starts are not lost.
    private val eventChannel = Channel<PurchaseEvent>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each event to only one collector; two collectors would split the events
     * between them.
     */
    val events: Flow<PurchaseEvent> = eventChannel.receiveAsFlow()

    /**
     * The manager registers itself as the listener, so launchBillingFlow's results reach
     * onPurchasesUpdated; pending purchases are enabled for one-time products only.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Runs in the caller's scope; if that scope is already cancelled, the fetch never runs and no
     * fetch event is sent.
     */
    init {
        scope.launch { fetchProducts() }
    }

    /**
     * Suspends until setup ends: true only for an OK code, false for another code or a disconnect
     * first. A CompletableDeferred completes once, so a disconnect after an OK setup is ignored
     * here.
     */
    private suspend fun connect(): Boolean {
        if (billingClient.isReady) return true
        val connected = CompletableDeferred<Boolean>()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                connected.complete(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                connected.complete(false)
            }
        })
        return connected.await()
    }

    private suspend fun fetchProducts() {
        // Plans without an id are skipped and duplicates dropped: plans with ids a, null and a
        // query just a.
        val productIds = plans.mapNotNull { it.productId }.distinct()
        // Connecting comes before the empty check, so with no ids an unreachable store still gives
        // FetchFailed, not an empty list.
        if (!connect()) {
            Timber.w("Play Billing is not available")
            eventChannel.send(PurchaseEvent.FetchFailed)
            return
        }
        // With no Play products to ask about there are no details to fetch.
        if (productIds.isEmpty()) {
            eventChannel.send(PurchaseEvent.ProductsFetched(emptyList()))
            return
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
            )
            .build()
        val result = billingClient.queryProductDetails(params)
        // Any other code becomes FetchFailed; nothing here retries.
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            eventChannel.send(PurchaseEvent.ProductsFetched(result.productDetailsList))
        } else {
            Timber.w("Failed to fetch product details: ${result.billingResult}")
            eventChannel.send(PurchaseEvent.FetchFailed)
        }
    }

    /**
     * Opens Play's purchase sheet for the plan's product; the outcome arrives through
     * [onPurchasesUpdated]. A plan without product details, or a sheet that can't open, fails at once.
     */
    suspend fun launchPurchaseFlow(activity: Activity, plan: Plan) {
        val productDetails = plan.productDetails
        // The null check comes first, so a plan without details never starts a connection.
        if (productDetails == null || !connect()) {
            eventChannel.send(PurchaseEvent.PurchaseFailed)
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .apply {
                // Only the first subscription offer's token is set; with no offers, none is set.
                productDetails.subscriptionOfferDetails?.firstOrNull()?.let { setOfferToken(it.offerToken) }
            }
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.w("Failed to launch the purchase flow: $result")
            eventChannel.send(PurchaseEvent.PurchaseFailed)
        }
    }

    /**
     * The user's most recent subscription purchase, or null when there is none or the store can't
     * be reached.
     */
    suspend fun fetchLatestPurchase(): Purchase? {
        if (!connect()) return null
        val purchases = CompletableDeferred<List<Purchase>>()
        // A non-OK query is treated as no purchases, so it also ends in null.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, list ->
            purchases.complete(if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) list else emptyList())
        }
        // Latest by purchaseTime: times 100 and 250 pick the one at 250; equal times keep the
        // first in the list.
        return purchases.await().maxByOrNull { it.purchaseTime }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val events = when {
            // Sends one PurchaseSucceeded per purchase in the PURCHASED state; pending ones are
            // dropped, so a list of only pending purchases sends nothing. OK with a null or empty
            // list falls through to PurchaseFailed.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty() ->
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .map { PurchaseEvent.PurchaseSucceeded(it) }
            // A user cancel sends no event at all.
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> emptyList()
            else -> listOf(PurchaseEvent.PurchaseFailed)
        }
        // trySend because this callback can't suspend; on the unlimited channel it fails only if
        // the channel is closed.
        events.forEach { eventChannel.trySend(it) }
    }
}
