/*
 * Singleton relative URL with rel purchases, the target for recording purchases.
 */
package membership

import app.link.RelativeUrl

internal object PurchasesRequest : RelativeUrl(rel = "purchases")
