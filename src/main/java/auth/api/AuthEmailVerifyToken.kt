/*
 * Endpoint object whose relative path is the string authEmailVerifyToken.
 */
package auth.api

object AuthEmailVerifyToken: ApiEndpoint("authEmailVerifyToken")
