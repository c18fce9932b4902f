/*
 * Bundles five collaborators for deep-link actions, review handling, plan navigation and two
 * conditional dialogs into one constructor-injected holder; callers reach each through its public
 * property, and the class has no logic of its own.
 */
package app.deeplink

import feature.review.domain.HandleReviewActionUseCase
import feature.review.domain.ShowReviewDialogIfRequiredUseCase
import app.launch.ProcessDeepLinkWithActionUseCase
import app.membership2.AdditionalPlanNavigator
import zenrovia.ShowZenroViaDialogIfRequiredUseCase

class ActionHandlers(
    val processDeepLinkWithAction: ProcessDeepLinkWithActionUseCase,
    val handleReviewAction: HandleReviewActionUseCase,
    val openMembershipScreen: AdditionalPlanNavigator,
    val showReviewDialogIfRequired: ShowReviewDialogIfRequiredUseCase,
    val showZenroViaDialogIfRequired: ShowZenroViaDialogIfRequiredUseCase
)
