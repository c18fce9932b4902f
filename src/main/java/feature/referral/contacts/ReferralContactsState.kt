/*
 * Immutable snapshot of the referral contacts screen, replaced whole via copy on each state
 * update.
 */
package feature.referral.contacts

import app.navigation6.AnalyticsContext
import app.referral.Contact
import core.resource.Resource

/**
 * Defaults start with blank contacts and empty invited and loading sets.
 */
data class ReferralContactsState(
    val referralUrl: String = "",
    val contacts: Resource<List<Contact>> = Resource.Blank(),
    val invitedContacts: Set<Contact> = setOf(),
    val loadingContacts: Set<Contact> = setOf(),
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
)
