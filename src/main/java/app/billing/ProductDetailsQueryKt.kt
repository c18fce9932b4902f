/*
 * Wraps the callback-based product details query in a suspend function that resumes once the
 * billing client reports back, returning the response code and the product list together.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred

internal suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params, { billingResult, queryResult ->
        deferred.complete(
            ProductDetailsResult(
                billingResult = billingResult,
                productDetailsList = queryResult.productDetailsList,
            )
        )
    })
    return deferred.await()
}
