/*
 * Runs the app's start-up routing once, when this screen model is created. It first adds one to
 * the stored launch count, then reads the settings and does its work inside the deep-link
 * callback. A stored auth token leads to the home screen with the awaited user. Without a token, a
 * Firebase Test Lab device signs in anonymously, and any other device opens the auth screen.
 * Before the app goes home, push tokens are refreshed and the start tab's content is loaded.
 */
package launch.ui

import android.app.Application
import app.analytics.event.AnalyticsEvent
import app.android.isFirebaseTestLab
import app.settings.data.firstValue
import app.settings.model.AppSettings
import app.settings.model.AppStartupTab
import app.startup.LaunchActions
import app.user.repository.UserRepository
import app.sections.SectionsRepository
import app.explore2.ExploreRepository
import user.User
import logging.Logger
import androidx.datastore.core.DataStore
import kotlinx.coroutines.launch
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope

class LaunchScreenModel(
    private val app: Application,
    private val useCases: LaunchActions,
    private val userRepository: app.user.repository.UserRepository,
    private val dataStore: DataStore<AppSettings>,
    private val sectionsRepository: SectionsRepository,
    private val exploreRepository: ExploreRepository,
) : ScreenModel {

    init {
        screenModelScope.launch {
            Logger.appLogger.info("Initializing Launch screen")

            // Count app launches
            dataStore.updateData {
                // The update runs as a DataStore transformation on the current value, so a count
                // of 4 is stored as 5.
                it.copy(
                    launchCount = it.launchCount.plus(1u)
                )
            }
            // This read comes after the update, so these settings already hold the new launch
            // count.
            val settings = dataStore.firstValue()

            // Each branch receives the launch action from the callback and passes it on, so the
            // analytics context reaches whichever screen opens.
            useCases.processDeepLink.processDeepLink { launchAction ->
                if (settings.hasAuthToken()) {
                    Logger.appLogger.info("Auth token is present")
                    val user = userRepository.awaitUser()
                    Logger.appLogger.info("User state collected: $user")
                    openHomeScreen(launchAction, user, settings)
                } else if (app.isFirebaseTestLab) {
                    // Test devices without a token sign in anonymously
                    Logger.appLogger.info("Firebase device")
                    val result =  useCases.authAnonymously()
                    if (result.isSuccess) {
                        // The success check above makes getOrThrow return the user here rather
                        // than throw.
                        openHomeScreen(launchAction, result.getOrThrow(), settings)
                    } else if (result.isFailure) {
                        // A failed anonymous sign-in sends the device to the auth screen.
                        openAuthScreen(launchAction)
                    }

                } else {
                    Logger.appLogger.info("Auth token is missing")
                    openAuthScreen(launchAction)
                }
            }
        }
    }

    private suspend fun openAuthScreen(launchAction: AnalyticsEvent) {
        useCases.openAuthScreen(null, launchAction.analyticsContext)
        Logger.appLogger.info("Initialization finished without authenticated user")
    }

    private suspend fun openHomeScreen(
        launchAction: AnalyticsEvent,
        user: User,
        settings: AppSettings,
    ) {
        // Push tokens are updated only on the authenticated path, before any tab data is loaded.
        useCases.updatePushNotificationTokens()

        // Only the ForYou and Explore tabs load data here. A DefaultEvent launch starts a full
        // retrieval, and any other launch action uses the caching call instead.
        when (AppStartupTab.resolveTab(settings, user)) {
            AppStartupTab.ForYou -> if (launchAction is AnalyticsEvent.DefaultEvent) {
                sectionsRepository.retrieveSectionsAsync()
            } else {
                sectionsRepository.cacheSections()
            }
            AppStartupTab.Explore -> if (launchAction is AnalyticsEvent.DefaultEvent) {
                exploreRepository.getExploreShelvesAsync(invalidate = false)
            } else {
                exploreRepository.cacheExploreShelves()
            }
            else -> Unit
        }

        // Navigation comes last, after the tab data calls above have run.
        useCases.openHomeScreen.navigateWithExtras(launchAction.analyticsContext)
        Logger.appLogger.info("Initialization finished with authenticated user")
    }

}
