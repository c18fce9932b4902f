/*
 * Signs in anonymously: calls the auth API, sets a Crashlytics custom key marking the session
 * anonymous, stores the returned token and a previously-logged-in flag in the settings DataStore,
 * then loads the user through the repository. The user is fetched only after the token is saved,
 * and any failure other than cancellation becomes a failed Result.
 */
package app.auth

import androidx.datastore.core.DataStore
import app.settings.model.AppSettings
import app.user.repository.UserRepository
import auth.api.AuthApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException
import timber.log.Timber
import user.User

class AuthAnonymouslyUseCase internal constructor(
    private val authApi: AuthApi,
    private val dataStore: DataStore<AppSettings>,
    private val userRepository: UserRepository,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {

    suspend operator fun invoke(): Result<User> {
        return try {
            Timber.i("Initiating anonymous login")
            val response = authApi.authAnonymously()
            firebaseCrashlytics.setCustomKey("anonymous", true)
            dataStore.updateData { it.copy(authToken = response.token, previouslyLoggedIn = true) }
            userRepository.retrieveUser()
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation keeps propagating instead of being reported as a
            // failed login.
            if (e is CancellationException) {
                throw e
            }
            Timber.e("Failed to authenticate anonymously")
            Result.failure(e)
        }
    }
}
