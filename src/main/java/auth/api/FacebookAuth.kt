/*
 * Endpoint object whose relative path is authFacebook, unlike its object name.
 */
package auth.api

object FacebookAuth : ApiEndpoint("authFacebook")
