/*
 * Turns a Google sign-in task into a backend login: it takes the server auth code from the task
 * result, exchanges it with the auth API, and reports the response through onSuccess or any
 * failure through onError.
 */
package app.auth

import auth.api.AuthApi
import auth.dto.AuthResponseDto
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

class HandleGoogleAuthResultUseCase(
    private val authApi: AuthApi
) {
    suspend operator fun invoke(
        task: Task<GoogleSignInAccount>?,
        onSuccess: (AuthResponseDto) -> Unit,
        onError: (Exception) -> Unit
    ) {
        try {
            // A null task, account or server code throws here, and getResult throws for a failed
            // task, so all of these reach onError like API errors.
            val code = task?.getResult(ApiException::class.java)?.serverAuthCode
                ?: throw IllegalStateException("Unexpected null code in Google sign in result")
            val response = authApi.authWithGoogle(code)
            onSuccess(response)
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            onError(e)
        }
    }
}
