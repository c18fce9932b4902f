/*
 * Parses a query string such as oauth_token=a&oauth_token_secret=b into a token, throwing when
 * either key is absent.
 */
package auth.twitter

data class TwitterOAuthToken(val token: String, val secret: String?) {

    companion object {
        fun fromQueryString(queryParams: String): TwitterOAuthToken {

            // Pairs without exactly one equals sign are dropped; a repeated key keeps its last
            // value.
            val params = queryParams.split("&")
                .map { it.split("=") }
                .filter { it.size == 2 }.associate { it[0] to it[1] }

            val t = params["oauth_token"] ?: throw IllegalArgumentException()
            val s = params["oauth_token_secret"] ?: throw IllegalArgumentException()

            return TwitterOAuthToken(t, s)
        }
    }
}
