/*
 * Builds an OAuth 1.0 Authorization header value signed with HMAC-SHA1. The public builder makes
 * one nonce and one timestamp and feeds them, with the key, callback and token, into a signature
 * base string. It signs that base with a key made from the two secrets, then lists the same values
 * plus the signature as quoted pairs. All encoding goes through percentEncode, which applies the
 * urlEncode extension and then rewrites a few characters.
 */
package app.twitter.oauth

import auth.twitter.TwitterOAuthToken
import app.android.urlEncode
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import kotlin.random.Random
import okio.ByteString.Companion.toByteString

class OAuthHeaderBuilder {

    private val version = "1.0"
    private val signatureMethod = "HMAC-SHA1"

    fun buildAuthorizationHeader(
        token: TwitterOAuthToken?,
        callback: String?,
        url: String,
        consumerKey: String,
        consumerSecret: String
    ): String {
        // The nonce and timestamp are made once and reused for both the base string and the
        // header, because the signature only matches the header when both carry identical values.
        val nonce = generateNonce()
        // Whole seconds, truncated: 5999 ms gives "5".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val signature = sign(
            consumerSecret,
            buildSignatureBase(url, consumerKey, nonce, timestamp, callback, token?.token),
            token?.secret
        )
        val oAuthParams = listOf(
            "oauth_callback" to callback,
            "oauth_consumer_key" to consumerKey,
            "oauth_nonce" to nonce,
            "oauth_signature" to signature,
            "oauth_signature_method" to signatureMethod,
            "oauth_timestamp" to timestamp,
            "oauth_token" to token?.token,
            "oauth_version" to version
        )
        // Pairs with a null or blank value are dropped, so without a token or callback those pairs
        // are left out; each kept value is encoded once and quoted.
        return "OAuth " + oAuthParams
            .filter { it.second != null && it.second.isNullOrBlank().not() }
            .joinToString(", ") { "${it.first}=\"${percentEncode(it.second)}\"" }
    }

    private fun generateNonce(): String {
        val timestamp = System.nanoTime()
        // Digits of System.nanoTime followed by the absolute value of an Int from a Random seeded
        // with that same time.
        return timestamp.toString() + abs(Random(timestamp).nextInt())
    }

    private fun sign(
        consumerSecret: String?,
        signatureBase: String,
        acquiredSecret: String?
    ): String {
        // With no token secret the key ends in a bare '&', since safeValue turns null into an
        // empty string.
        val sigKey = buildSigningKey(consumerSecret, acquiredSecret)

        val sig = signatureBase.toByteArray(Charsets.UTF_8)
        val key = sigKey.toByteArray(Charsets.UTF_8)

        val signingKey = SecretKeySpec(key, "HmacSHA1")
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(signingKey)
        return mac
            .doFinal(sig)
            .toByteString()
            .base64()
    }

    private fun buildSigningKey(consumerSecret: String?, acquiredSecret: String?): String =
        safeValue(consumerSecret) + '&' + safeValue(acquiredSecret)

    private fun buildSignatureBase(
        requestUrl: String,
        consumerKey: String,
        nonce: String,
        timestamp: String,
        @Suppress("SAME_PARAMETER_VALUE") callback: String?,
        acquiredToken: String?
    ): String {
        // The parameters are put in sorted key order, as the base string requires.
        val params = linkedMapOf<String, String>().apply {
            callback?.let {
                put("oauth_callback", it)
            }
            put("oauth_consumer_key", consumerKey)
            put("oauth_nonce", nonce)
            put("oauth_signature_method", signatureMethod)
            put("oauth_timestamp", timestamp)
            acquiredToken?.let { put("oauth_token", it) }
            put("oauth_version", version)
        }

        // The method, the encoded URL and the parameter string are joined by '&', and the method
        // is always POST.
        return "POST" + '&'.toString() +
                percentEncode(requestUrl) + '&'.toString() +
                normalizeParams(params)
    }

    private fun normalizeParams(params: Map<String, String>): String {
        val builder = StringBuilder()
        val size = params.size
        // Each pair is written as key, %3D, value, with %26 between pairs but not after the last;
        // for example, entries a→1 and b→2 become a%3D1%26b%3D2.
        params.entries.forEachIndexed { index, (key, value) ->
            builder.append(encodeValue(key))
                .append("%3D")
                .append(encodeValue(value))
            if (index + 1 < size) {
                builder.append("%26")
            }
        }
        return builder.toString()
    }

    /**
     * Keys and values in the base string go through percentEncode twice, while the URL goes
     * through it once.
     */
    private fun encodeValue(value: String?): String = percentEncode(percentEncode(value))

    // URL-encodes, then writes '*' as %2A, '+' as %20 and %7E as '~'.
    private fun percentEncode(str: String?): String = if(str == null) "" else buildString(str.length) {
            val safeStr = safeValue(str)
            var i = 0
            while (i < safeStr.length) {
                val ch = safeStr[i]
                when (ch) {
                    '*' -> {
                        append("%2A")
                    }
                    '+' -> {
                        append("%20")
                    }
                    '%' -> {
                        // The exact sequence %7E becomes '~', and the index skips the two
                        // following characters so they are not copied again.
                        if (i + 2 < safeStr.length && safeStr[i + 1] == '7' && safeStr[i + 2] == 'E') {
                            append('~')
                            i += 2
                        } else {
                            append(ch)
                        }
                    }
                    else -> {
                        append(ch)
                    }
                }
                i++
            }
        }

    private fun safeValue(str: String?): String = str?.urlEncode().orEmpty()


}
