/*
 * Holds the OAuth token and verifier from a Twitter login, and can build them from the callback
 * deep link, throwing IllegalArgumentException when either query parameter is missing.
 */
package app.auth2

import android.net.Uri
import app.args.Args

data class TwitterAuthCredentials(
    val token: String,
    val verifier: String,
) : Args() {
    constructor(callbackUrl: Uri) : this(
        token = callbackUrl.getQueryParameter("oauth_token")
            ?: throw IllegalArgumentException("Token query param not found in deep link: $callbackUrl"),
        verifier = callbackUrl.getQueryParameter("oauth_verifier")
            ?: throw IllegalArgumentException("Verifier query param not found in deep link: $callbackUrl"),
    )
}
