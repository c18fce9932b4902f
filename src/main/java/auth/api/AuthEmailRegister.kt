/*
 * Endpoint object whose relative path is the string authEmailRegister.
 */
package auth.api

object AuthEmailRegister : ApiEndpoint("authEmailRegister")
