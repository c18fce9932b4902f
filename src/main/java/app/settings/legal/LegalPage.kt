/*
 * Defines a closed set of three legal pages, each a singleton pairing a name, a title string
 * resource and a raw file resource.
 */
package app.settings.legal

import android.os.Parcelable
import com.telridex.app.R
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed class LegalPage(val name: String, val titleRes: Int, val fileRes: Int) : Parcelable, Serializable {

    @Parcelize
    object PrivacyPage : LegalPage(
        name = "privacy",
        titleRes = R.string.settings_privacy_policy,
        R.raw.privacy
    )

    @Parcelize
    object TermsPage : LegalPage(
        name = "terms",
        titleRes = R.string.settings_terms_conditions,
        R.raw.terms
    )

    @Parcelize
    object FaqPage : LegalPage(
        name = "faq",
        titleRes = R.string.settings_faq,
        R.raw.faq
    )
}
