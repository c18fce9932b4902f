// Stand-in for Google Play Billing (com.android.billingclient.api), whose Play Store service can't run here: a client with nothing for sale, no purchases and no owned items; it never reports a purchase on its own (only a test may, through reportPurchaseFromTest).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import org.json.JSONObject

/** Result codes and product types use the library's values. */
class BillingClient private constructor(
    private val purchasesUpdatedListener: PurchasesUpdatedListener?,
) {
    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val ERROR = 6
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = this

        /**
         * Builds even when no listener was set and pending purchases were never enabled. The real
         * client's build throws IllegalArgumentException in both cases.
         */
        fun build(): BillingClient = BillingClient(listener)
    }

    /** True between startConnection and endConnection. */
    var isReady: Boolean = false
        private set

    /**
     * Reports a finished setup at once, inside this call, without binding to any service, and
     * never calls onBillingServiceDisconnected. The real client connects to the Play Store service
     * and answers later.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        connected += this
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
        connected -= this
    }

    /** Nothing is for sale: every asked product comes back unfetched. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), QueryProductDetailsResult(emptyList()))
    }

    /** Nothing is owned. */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())
    }

    /** No purchase can be made: billing is unavailable and the purchases listener is never called. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available")

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()

        private val connected = mutableListOf<BillingClient>()

        /**
         * For a test's own call only (nothing in the app calls it): reports [purchase] as completed to the
         * purchases listener of each connected client, as Play does when its purchase sheet closes.
         */
        fun reportPurchaseFromTest(purchase: Purchase) = connected.toList().forEach {
            it.purchasesUpdatedListener?.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase))
        }

        private fun result(code: Int, message: String = ""): BillingResult =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
    }
}

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder internal constructor() {
        private var responseCode = BillingClient.BillingResponseCode.ERROR
        private var debugMessage = ""

        fun setResponseCode(responseCode: Int): Builder = apply { this.responseCode = responseCode }

        fun setDebugMessage(debugMessage: String): Builder = apply { this.debugMessage = debugMessage }

        fun build(): BillingResult = BillingResult(responseCode, debugMessage)
    }

    override fun toString(): String = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun enableOneTimeProducts(): Builder = this

        fun build(): PendingPurchasesParams = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** A purchase as the store describes it in JSON (productIds, purchaseToken, orderId, purchaseTime, purchaseState). */
class Purchase(val originalJson: String, val signature: String) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    private val json = JSONObject(originalJson)

    val purchaseToken: String get() = json.optString("purchaseToken", json.optString("token"))

    val orderId: String? get() = json.optString("orderId").ifEmpty { null }

    val purchaseTime: Long get() = json.optLong("purchaseTime")

    /**
     * Returns the stored number unchanged, or PURCHASED if none is stored. The real class maps a
     * stored 4 to PENDING and every other value to PURCHASED.
     */
    val purchaseState: Int get() = json.optInt("purchaseState", PurchaseState.PURCHASED)

    val products: List<String>
        get() = json.optJSONArray("productIds")?.let { ids -> List(ids.length()) { ids.getString(it) } }
            ?: listOfNotNull(json.optString("productId").ifEmpty { null })

    override fun toString(): String = "Purchase. Json: $originalJson"
}

/** A product as the store describes it in JSON (productId, subscriptionOfferDetails). */
class ProductDetails(private val jsonString: String) {
    private val json = JSONObject(jsonString)

    val productId: String get() = json.optString("productId")

    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
        get() = json.optJSONArray("subscriptionOfferDetails")?.let { offers ->
            List(offers.length()) { SubscriptionOfferDetails(offers.getJSONObject(it)) }
        }

    class SubscriptionOfferDetails internal constructor(private val json: JSONObject) {
        val offerToken: String get() = json.optString("offerToken")

        val pricingPhases: PricingPhases get() = PricingPhases(json)
    }

    class PricingPhases internal constructor(private val json: JSONObject) {
        val pricingPhaseList: List<PricingPhase>
            get() = json.optJSONArray("pricingPhases")?.let { phases ->
                List(phases.length()) { PricingPhase(phases.getJSONObject(it)) }
            } ?: emptyList()
    }

    class PricingPhase internal constructor(private val json: JSONObject) {
        val formattedPrice: String get() = json.optString("formattedPrice")
    }

    override fun toString(): String = "ProductDetails{jsonString='$jsonString'}"
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""

            fun setProductId(productId: String): Builder = apply { this.productId = productId }

            fun setProductType(productType: String): Builder = apply { this.productType = productType }

            fun build(): Product = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()

        fun setProductList(productList: List<Product>): Builder = apply { this.productList = productList }

        /**
         * Accepts an empty product list, whereas the real builder throws IllegalArgumentException
         * when the list is empty.
         */
        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryProductDetailsResult(val productDetailsList: List<ProductDetails>)

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""

        fun setProductType(productType: String): Builder = apply { this.productType = productType }

        fun build(): QueryPurchasesParams = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String): Builder = apply { this.offerToken = offerToken }

            fun build(): ProductDetailsParams =
                ProductDetailsParams(requireNotNull(productDetails) { "ProductDetails is required" }, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder = apply { this.list = list }

        /**
         * Accepts an empty list, whereas the real builder throws when no product details are
         * given.
         */
        fun build(): BillingFlowParams = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}
