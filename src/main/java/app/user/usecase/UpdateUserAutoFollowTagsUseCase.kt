/*
 * Toggles the user's auto-follow-tags setting optimistically. The repository user is updated
 * first, then the matching enable or disable endpoint is called. On failure an error snackbar is
 * shown and the old value is restored. Coroutine cancellation is rethrown with no rollback.
 */
package app.user.usecase

import app.main.usecases.SnackbarUseCase
import app.user.repository.UserRepository
import com.telridex.app.R
import java.util.concurrent.CancellationException
import models.TextResource
import timber.log.Timber
import user.remote.UserApi

class UpdateUserAutoFollowTagsUseCase(
    private val api: UserApi,
    private val userRepository: UserRepository,
    private val showSnackbar: SnackbarUseCase
) {
    suspend operator fun invoke(newValue: Boolean) {
        val user = userRepository.currentState.user ?: run {
            Timber.i("User is null => aborting")
            return
        }

        val previousValue = user.autoFollowTags
        Timber.i("Changing auto-follow tags from '$previousValue' to '$newValue'")
        // When the value is unchanged, for example true to true, neither a repository write nor an
        // API call happens.
        if (previousValue == newValue) {
            Timber.i("Auto-follow tags value has not changed => ignoring")
            return
        }

        try {
            userRepository.setUser(user.copy(autoFollowTags = newValue))

            if (newValue) api.enableAutoFollowTags() else api.disableAutoFollowTags()
            Timber.i("Auto-follow tags has been successfully updated")
        } catch (e: Exception) {
            if (e is CancellationException) throw e

            Timber.e(e, "Failed to update country code")
            showSnackbar.showSnackbar(TextResource.resource(R.string.account_details_error))

            // The rollback copies the user captured at the start, so the snapshot from before the
            // change is written back.
            userRepository.setUser(user.copy(autoFollowTags = previousValue))
        }
    }
}
