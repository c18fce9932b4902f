package app.startup

import app.auth.AuthAnonymouslyUseCase
import app.auth.NavigateToTokenUseCase
import app.deeplink.NavigateWithAnalytics
import app.launch.DeepLinkProcessor
import app.notifications2.UpdatePushNotificationTokensUseCase

/**
 * Composite class to group the cross-feature Actions involved in app launch
 */
class LaunchActions(
    val openAuthScreen: NavigateToTokenUseCase,
    val authAnonymously: AuthAnonymouslyUseCase,
    val updatePushNotificationTokens: UpdatePushNotificationTokensUseCase,
    val openHomeScreen: NavigateWithAnalytics,
    val processDeepLink: DeepLinkProcessor
)
