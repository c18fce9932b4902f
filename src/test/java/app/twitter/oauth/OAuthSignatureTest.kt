/*
 * Checks the OAuth Authorization headers that OAuthHeaderBuilder builds by parsing each header
 * back into its parameters and recomputing the HMAC-SHA1 signature from them. The nonce and
 * timestamp change on each call, so the expected signature is derived from the header's own values
 * rather than fixed.
 */
package app.twitter.oauth

import auth.twitter.TwitterOAuthToken
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test

/** The OAuth 1 signature rule (RFC 5849 §3.4, HMAC-SHA1) that the Twitter request-token call rests on. */
class OAuthSignatureTest {

    /**
     * Turns form encoding into strict percent-encoding: URLEncoder gives "+" for a space, leaves
     * "*" as it is and encodes "~", so "consumer key" becomes "consumer%20key".
     */
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

    /**
     * Values are URL-decoded so the signature is rebuilt from the raw values, which enc then
     * encodes again.
     */
    private fun params(header: String): Map<String, String> =
        Regex("""(\w+)="([^"]*)"""").findAll(header.removePrefix("OAuth "))
            .associate { it.groupValues[1] to URLDecoder.decode(it.groupValues[2], "UTF-8") }

    /** Signature = Base64(HMAC-SHA1(enc(consumerSecret)&enc(tokenSecret), POST&enc(url)&enc(sorted params))). */
    private fun expectedSignature(url: String, header: Map<String, String>, consumerSecret: String, tokenSecret: String): String {
        val normalized = header.filterKeys { it != "oauth_signature" }.toSortedMap()
            .entries.joinToString("&") { "${enc(it.key)}=${enc(it.value)}" }
        // The parameter string is encoded a second time as a whole, so each "=" and "&" inside it
        // becomes %3D and %26.
        val base = "POST&${enc(url)}&${enc(normalized)}"
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec("${enc(consumerSecret)}&${enc(tokenSecret)}".toByteArray(), "HmacSHA1"))
        return Base64.getEncoder().encodeToString(mac.doFinal(base.toByteArray()))
    }

    @Test
    fun requestTokenHeaderIsSignedWithConsumerSecretAndCallback() {
        val url = "https://api.twitter.com/oauth/request_token"
        val header = OAuthHeaderBuilder().buildAuthorizationHeader(null, "com.acme.app://twitter", url, "consumer key", "ConsumerSecret123")
        val p = params(header)
        // With no token the header carries no oauth_token, and the set of keys must match exactly.
        assertEquals(setOf("oauth_callback", "oauth_consumer_key", "oauth_nonce", "oauth_signature", "oauth_signature_method", "oauth_timestamp", "oauth_version"), p.keys)
        assertEquals("com.acme.app://twitter", p["oauth_callback"])
        assertEquals(expectedSignature(url, p, "ConsumerSecret123", ""), p["oauth_signature"])
    }

    @Test
    fun accessTokenHeaderSignsTheTokenInSortedOrderWithItsSecret() {
        val url = "https://api.twitter.com/oauth/access_token"
        val header = OAuthHeaderBuilder().buildAuthorizationHeader(TwitterOAuthToken("request-token", "TokenSecret"), null, url, "consumer key", "ConsumerSecret123")
        val p = params(header)
        assertEquals("request-token", p["oauth_token"])
        assertEquals(expectedSignature(url, p, "ConsumerSecret123", "TokenSecret"), p["oauth_signature"])
    }
}
