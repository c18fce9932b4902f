package app.plan

import app.link.HttpUrl
import com.android.billingclient.api.ProductDetails
import userdto.PlanDto

data class Plan(
	val id: String,
	val name: String,
	val details: List<String>,
	val description: String?,
	val displayPrice: String?,
	val type: String,
	val paid: Boolean,
	val premium: Boolean,
	val trial: Boolean,
	val basic: Boolean,
	val renewalPolicy: String?,
	val autoRenew: Boolean,
	val productId: String?,
	val paymentMethods: List<String>,
	val webPurchaseUrl: HttpUrl?,
	/** Null when the plan is built from a [PlanDto]. */
	val productDetails: ProductDetails?,
) {
	/**
	 * Builds a plan from server data. The web purchase URL is wrapped only when present, and
	 * product details stay null, so price and pricingPhaseLabel are null.
	 */
	constructor(dto: PlanDto) : this(
		dto.id,
		dto.name,
		dto.details,
		dto.description,
		dto.displayPrice,
		dto.type,
		dto.paid,
		dto.premium,
		dto.trial,
		dto.basic,
		dto.renewalPolicy,
		dto.autoRenew,
		dto.androidProductId,
		dto.androidPaymentMethods,
		dto.webPurchaseUrl?.let(::HttpUrl),
		null,
	)

	// Read from the first offer of the product details.
	val price: String? get() = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice

	// Read from the first pricing phase of the first offer.
	val pricingPhaseLabel: String?
		get() = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice

	/**
	 * Exact, case-sensitive match on "website"; false when paymentMethods is empty.
	 */
	val hasWebsitePayment: Boolean
		get() = paymentMethods.contains("website")

	companion object
}
