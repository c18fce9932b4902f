/*
 * Fetches a Twitter request token by building a header signed with resource-held consumer
 * credentials and the callback, then passing it to TwitterLoginApi.
 */
package app.twitter.oauth

import android.app.Application
import app.twitter.auth.TwitterLoginApi
import auth.twitter.TwitterOAuthToken
import com.telridex.app.R

class RequestTokenFetcher(
    private val app: Application,
    private val api: TwitterLoginApi,
    private val getAuthorizationHeader: OAuthHeaderBuilder
) {
    suspend fun fetchRequestToken(callbackUrl: String): TwitterOAuthToken {
        val consumerKey = app.getString(R.string.com_twitter_sdk_android_CONSUMER_KEY)
        val consumerSecret = app.getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET)
        // With token null, the signing key ends in '&' and oauth_token is left out.
        val authHeader = getAuthorizationHeader.buildAuthorizationHeader(
            token = null,
            callback = callbackUrl,
            url = "https://api.twitter.com/oauth/request_token",
            consumerKey = consumerKey,
            consumerSecret = consumerSecret
        )
        return api.getRequestToken(authHeader)
    }
}
