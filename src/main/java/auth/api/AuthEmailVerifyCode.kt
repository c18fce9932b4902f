/*
 * Endpoint object whose relative path is the string authEmailVerifyCode.
 */
package auth.api

object AuthEmailVerifyCode: ApiEndpoint("authEmailVerifyCode")
