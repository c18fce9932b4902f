/*
 * Detects a subscription change by fetching the user from the API and comparing its subscription
 * id with the one cached in the user repository. On a mismatch it invalidates global state before
 * returning true.
 */
package app.membership2

import logging.Logger
import app.main.usecases.GlobalStateInvalidator
import app.user.repository.UserRepository
import user.remote.UserApi

class HandleSubscriptionChangeUseCase(
    private val userApi: UserApi,
    private val userRepository: UserRepository,
    private val invalidateGlobalState: GlobalStateInvalidator
) {
    suspend fun hasSubscriptionChanged(): Boolean {
        val userDto = userApi.fetchUser()
        val newSubscriptionId = userDto.subscription.id
        // This is null when no user or subscription is cached, so any non-null fetched id counts
        // as a change.
        val previousSubscriptionId = userRepository.currentState.user?.subscription?.id

        if (newSubscriptionId != previousSubscriptionId) {
            Logger.info("User subscription change detected.")

            invalidateGlobalState.invalidate(true)
            return true
        }

        return false
    }
}
