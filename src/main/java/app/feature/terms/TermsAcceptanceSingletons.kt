package app.feature.terms

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import com.telridex.app.R
import java.util.Locale

/**
 * Both labels are uppercased with Locale.ROOT, so the result does not depend on the device locale
 * (for example, Turkish dotted and dotless i).
 */
internal object TermsAcceptanceSingletons {
    // Label of the text button that opens the privacy policy
    val readPrivacyPolicyContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.read_privacy_policy).uppercase(Locale.ROOT),
            color = MaterialTheme.colors.onBackground,
        )
    }

    // Label of the button that accepts the terms
    val okayGotItContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.okay_got_it).uppercase(Locale.ROOT),
        )
    }
}
