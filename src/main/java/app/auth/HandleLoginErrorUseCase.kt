/*
 * Handles a failed login by logging a warning with the provider's name and the error, then showing
 * a snackbar with the localized login-error text filled in with that same name.
 */
package app.auth

import android.app.Application
import app.main.usecases.SnackbarUseCase
import app.auth2.AuthProvider
import models.TextResource
import com.telridex.app.R
import timber.log.Timber

class HandleLoginErrorUseCase(
    private val app: Application,
    private val showSnackbar: SnackbarUseCase
) {
    suspend operator fun invoke(provider: AuthProvider, error: Throwable?) {
        val providerName = provider.name
        Timber.w(error, "$providerName auth error")
        showSnackbar(
            TextResource.fromString(
                app.getString(R.string.auth_login_error, providerName)
            )
        )
    }
}
