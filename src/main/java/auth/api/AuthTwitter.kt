/*
 * Endpoint object whose relative path is the string authTwitter.
 */
package auth.api

object AuthTwitter : ApiEndpoint("authTwitter")
