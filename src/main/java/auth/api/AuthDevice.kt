/*
 * Endpoint object whose relative path is the string authDevice.
 */
package auth.api

object AuthDevice : ApiEndpoint("authDevice")
