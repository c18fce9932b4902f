/*
 * Endpoint object whose relative path is the string authGoogle.
 */
package auth.api

object AuthGoogle : ApiEndpoint("authGoogle")
