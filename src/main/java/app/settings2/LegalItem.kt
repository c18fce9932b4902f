/*
 * Declares three fixed choice items, each labelled from a string resource and shown without an
 * icon.
 */
package app.settings2

import app.ui.dialogs.ChoiceItem
import com.telridex.app.R
import models.TextResource

sealed class LegalItem(label: TextResource) : ChoiceItem(label, null) {
    object ZenroViaAck : LegalItem(TextResource.fromResource(R.string.hotel_pass_ack))
    object ReviewAlert : LegalItem(TextResource.fromResource(R.string.review_alert))
    object TermsAcceptance : LegalItem(TextResource.fromResource(R.string.terms_acceptance))
}
