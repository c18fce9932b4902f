/*
 * Wraps the authentication calls. Each method builds a request DTO from its arguments, posts it as
 * a JSON body through the injected ApiService to one fixed endpoint object, and decodes the
 * response body. The device, email and token requests also carry the client key. The Facebook,
 * Google and Twitter requests send only provider values. No state is kept beyond the service and
 * the key.
 */
package auth.api

import com.telridex.app.core.api.ApiService
import auth.dto.AuthDeviceRequestDto
import auth.dto.AuthEmailCodeVerificationRequestDto
import auth.dto.AuthEmailRequestDto
import auth.dto.AuthResponseDto
import auth.dto.AuthTokenRequestDto
import auth.dto.FacebookAuthRequestDto
import auth.dto.GoogleAuthRequestDto
import auth.dto.TwitterAuthRequestDto
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import app.request.JsonBody

class AuthApi(private val api: ApiService) {

    // Client key sent along with the auth requests
    private val clientKey = "YOUR_CLIENT_KEY"

    suspend fun authAnonymously(): AuthResponseDto {
        val request = AuthDeviceRequestDto(secret = clientKey)
        // The type for body() comes from the function's return type, so the JSON is decoded into
        // an AuthResponseDto.
        return api.setup(HttpMethod.Post, AuthDevice, JsonBody(request)).body()
    }

    suspend fun authWithFacebook(accessToken: String): AuthResponseDto {
        val request = FacebookAuthRequestDto(
            access_token = accessToken,
        )
        return api.setup(HttpMethod.Post, FacebookAuth, JsonBody(request)).body()
    }

    suspend fun authWithGoogle(code: String): AuthResponseDto {
        val request = GoogleAuthRequestDto(
            code = code,
            redirect_uri = "",
        )
        return api.setup(HttpMethod.Post, AuthGoogle, JsonBody(request)).body()
    }

    suspend fun authWithTwitter(token: String, verifier: String): AuthResponseDto {
        val request = TwitterAuthRequestDto(
                oauth_token = token,
                oauth_verifier = verifier,
        )
        return api.setup(HttpMethod.Post, AuthTwitter, JsonBody(request)).body()
    }

    suspend fun authWithEmail(email: String) {
        val request = AuthEmailRequestDto(
            email = email,
            secret = clientKey,
        )
        // The response is read as Unit, so this step gives no auth result; one comes from
        // verifyEmailCode or verifyToken.
        api.setup(HttpMethod.Post, AuthEmailRegister, JsonBody(request)).body<Unit>()
    }

    /**
     * The code goes out as an Int, so a code typed as 0123 is sent as 123.
     */
    suspend fun verifyEmailCode(email: String, code: Int): AuthResponseDto {
        val request = AuthEmailCodeVerificationRequestDto(
            email = email,
            code = code,
            secret = clientKey,
        )
        return api.setup(HttpMethod.Post, AuthEmailVerifyCode, JsonBody(request)).body()
    }

    suspend fun verifyToken(token: String): AuthResponseDto {
        val request = AuthTokenRequestDto(
                token = token,
                secret = clientKey,
        )
        // The token is forwarded unchanged, together with the client key.
        return api.setup(HttpMethod.Post, AuthEmailVerifyToken, JsonBody(request)).body()
    }
}
