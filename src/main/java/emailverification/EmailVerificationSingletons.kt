/*
 * Shared composable for the email verification top bar, showing the localized title on the brand
 * blue background.
 */
package emailverification

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.composables.BrandTopAppBar
import app.ui.theme.getBrandBlue
import com.telridex.app.R

object EmailVerificationSingletons {
    /**
     * The title is read inside the lambda because stringResource is composable and can only be
     * called during composition.
     */
    val emailVerificationTitle: @Composable () -> Unit = {
        val emailVerificationTitle = stringResource(R.string.email_verification_activity_title)
        BrandTopAppBar(title = emailVerificationTitle, backgroundColor = getBrandBlue(Color))
    }
}
