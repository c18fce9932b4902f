/*
 * Fetches a Twitter OAuth request token for the app's callback URL and builds the Twitter
 * authenticate URL carrying that token. On any failure other than cancellation, it logs the error
 * and returns null.
 */
package app.auth

import android.net.Uri
import app.twitter.oauth.RequestTokenFetcher
import java.util.concurrent.CancellationException
import timber.log.Timber

class GetTwitterAuthUrlUseCase internal constructor(
    private val getRequestToken: RequestTokenFetcher
) {
    suspend operator fun invoke(): Uri? {
        return try {
            // The callback url uses the app's own url scheme
            val response = getRequestToken.fetchRequestToken("com.acme.app://twitter")
            Uri.parse("https://api.twitter.com/oauth/authenticate?oauth_token=${response.token}")
        } catch (e: Exception) {
            // Cancellation is rethrown rather than turned into a null URL.
            if (e is CancellationException) {
                throw e
            }
            Timber.e(e, "Failed to obtain twitter oauth credentials")
            null
        }
    }
}
