/*
 * Holds the current user as observable state and fills it from two sources: a collector started at
 * construction that copies users from the API service's flow, and fetches through the user API
 * combined with stored settings. Every change goes through setUser, which also tags Crashlytics
 * reports. Fetches started by awaitUser or invalidateUser run in a mutex-guarded loop that retries
 * each second until a user exists or no auth token remains.
 */
package app.user.repository

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.datastore.core.DataStore
import logging.Logger
import app.settings.data.firstValue
import app.settings.model.AppSettings
import app.state.MutableStateHolder
import app.state.StateSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telridex.app.core.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import user.User
import user.remote.UserApi
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

class UserRepository(
  private val coroutineScope: CoroutineScope,
  private val dataStore: DataStore<AppSettings>,
  private val apiService: ApiService,
  private val api: UserApi,
  private val crashlytics: FirebaseCrashlytics,
) : StateSource<UserRepositoryState> {
  private val state = MutableStateHolder(UserRepositoryState())
  private val mutex = Mutex()

  init {
    // Runs for the scope's lifetime; emissions without a user are dropped, so this collector sets
    // the user but never clears it.
    coroutineScope.launch {
      apiService.flow
        .mapNotNull { it.user }
        .collect { user ->
          Logger.debug("Collected user info from API service: $user")
          setUser(user)
        }
    }
  }

  suspend fun awaitUser(): User {
    cacheUser()
    // Suspends until the state holds a user, which may never happen if no auth token is stored and
    // nothing else sets one.
    return flow.mapNotNull { it.user }.first()
  }

  suspend fun retrieveUser(): Result<User> {
    return try {
      Logger.debug("Retrieving user")

      val userDto = api.fetchUser()
      val settings = dataStore.firstValue()
      val user = User(userDto, settings)

      Logger.debug("Successfully fetched user info")

      setUser(user)
      Result.success(user)
    } catch (e: Exception) {
      // Cancellation is rethrown so a cancelled scope stops the retry loop instead of it being
      // logged as a failed fetch.
      if (e is CancellationException) {
        throw e
      }

      Logger.error(e, "Failed to fetch user info: $e")

      Result.failure(e)
    }
  }

  fun setUser(user: User?) {
    updateState { it.withUser(user) }
    // With a null user both values become the string "null".
    crashlytics.setCustomKey("email", user?.email.toString())
    crashlytics.setUserId(user?.id.toString())
  }

  fun invalidateUser(refresh: Boolean) {
    setUser(null)
    if (refresh) {
      coroutineScope.launch {
        cacheUser()
      }
    }
  }

  override val flow: StateFlow<UserRepositoryState>
    get() = state.flow

  @Composable
  override fun collectState(): State<UserRepositoryState> = state.collectState()

  override val currentState: UserRepositoryState
    get() = state.value

  override fun StateSource<UserRepositoryState>.updateState(
    function: (UserRepositoryState) -> UserRepositoryState,
  ) {
    // Delegates to the holder's own updateState, so function is applied to the holder's current
    // value.
    with(state) { this@updateState.updateState(function) }
  }

  private fun cacheUser() {
    coroutineScope.launch {
      // Only one retry loop runs at a time; a queued call rechecks the condition and exits at once
      // if a user has arrived meanwhile.
      mutex.withLock {
        // Keep retrying once per second while there is no user and an auth token is present.
        while (currentState.user == null) {
          val settings = dataStore.firstValue()
          // Settings are reread on each pass, so removing the token ends the loop.
          if (!settings.hasAuthToken()) break

          retrieveUser()
          delay(1.seconds)
        }
      }
    }
  }
}
